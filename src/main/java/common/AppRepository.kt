/*
 * Gets the LauncherApps system service once from the given context and exposes it for shortcut
 * lookups, such as ShortcutLabel's icon loading.
 */
package common

import android.content.Context
import android.content.pm.LauncherApps

/**
 * The app's access to the apps and shortcuts it shows.
 */
class AppRepository(context: Context) {
    @JvmField val launcherApps: LauncherApps = context.getSystemService(LauncherApps::class.java)
}
