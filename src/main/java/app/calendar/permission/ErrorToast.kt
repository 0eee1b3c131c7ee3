/*
 * Reports the throwable, then toasts the string resource; Java calls it as
 * ErrorToast.show(context, res, e).
 */
@file:JvmName("ErrorToast")

package app.calendar.permission

import android.content.Context
import common.ErrorReporter

/**
 * Logs the error and tells the user with a toast.
 */
@JvmName("show")
fun Context.errorToast(res: Int, e: Throwable) {
    ErrorReporter.report(e, this, null)
    showToast(res)
}
