/*
 * Loads a shortcut's icon through LauncherApps at the display density taken from the component's
 * context; the result can be null.
 */
package common

import android.content.pm.ShortcutInfo
import android.graphics.drawable.Drawable

/**
 * A shortcut as the app shows it: its info, with its icon loaded through the app's repository.
 */
class ShortcutLabel(
    private val component: LauncherComponent,
    private val repository: AppRepository,
    @JvmField val info: ShortcutInfo
) {
    fun loadIcon(): Drawable? =
        repository.launcherApps.getShortcutIconDrawable(info, component.context.resources.displayMetrics.densityDpi)
}
