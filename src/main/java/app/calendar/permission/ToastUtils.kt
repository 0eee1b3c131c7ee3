/*
 * Lets any Context show a short toast from a string resource id; Java calls it as ToastUtils.show.
 */
@file:JvmName("ToastUtils")

package app.calendar.permission

import android.content.Context
import android.widget.Toast

@JvmName("show")
fun Context.showToast(res: Int) {
    Toast.makeText(this, res, Toast.LENGTH_SHORT).show()
}
