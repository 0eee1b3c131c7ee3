/*
 * Sets the label at once on the caller's thread. It then loads the preview image, or the icon when
 * there is no preview, on the IO dispatcher, and shows it after resuming.
 */
package dralalio.launcher.shortcut

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import common.LauncherDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Shows the widget provider's label, then its preview image, or its icon when it has none.
 */
class WidgetPreviewLoader(
    private val iconView: ImageView,
    private val labelView: TextView,
    private val context: Context,
    private val info: AppWidgetProviderInfo,
    private val dialog: LauncherDialog,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The label goes first, so it is visible while the image loads.
        labelView.text = info.loadLabel(context.packageManager)
        iconView.setImageDrawable(withContext(Dispatchers.IO) {
            // A density of 0 asks for the current display's density. The ?: falls back to the icon
            // only when loadPreviewImage returns null.
            info.loadPreviewImage(context, 0) ?: info.loadIcon(context, 0)
        })
    }
}
