/*
 * A suspend function object. Invoking it runs label.loadIcon on the IO dispatcher, then sets the
 * result on iconView after resuming in the caller's context.
 */
package dralalio.launcher.shortcut

import android.widget.ImageView
import common.LauncherDialog
import common.ShortcutLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the shortcut's icon off the main thread and shows it in the dialog's image view.
 */
class ShortcutIconLoader(
    private val iconView: ImageView,
    private val dialog: LauncherDialog,
    private val label: ShortcutLabel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the load leaves the caller's dispatcher; the view is touched after withContext
        // returns.
        iconView.setImageDrawable(withContext(Dispatchers.IO) { label.loadIcon() })
    }
}
