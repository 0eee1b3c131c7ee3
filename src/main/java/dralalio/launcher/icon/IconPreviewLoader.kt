/*
 * A suspend function object. Invoking it loads the app's icon through the activity's
 * PackageManager on the IO dispatcher, then sets it on imageView.
 */
package dralalio.launcher.icon

import android.content.pm.ApplicationInfo
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the application icon off the main thread and sets it on the image view.
 */
class IconPreviewLoader(
    private val imageView: AppCompatImageView,
    private val applicationInfo: ApplicationInfo,
    private val activity: ApplyIconPackActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until loading ends and resumes on the caller's dispatcher, so the
        // view is touched there, not on IO.
        val icon = withContext(Dispatchers.IO) { applicationInfo.loadIcon(activity.packageManager) }
        imageView.setImageDrawable(icon)
    }
}
