/*
 * Creates the app's shared services in field order during construction, and delegates
 * CoroutineScope to a MainScope, so the component itself launches work on the main thread. Later
 * fields use earlier ones: the preferences feed the icon pack manager, and the navigator feeds the
 * dialog manager. The component hands itself to the pin controller and the prompt dispatcher
 * before its construction ends.
 */
package common

import android.content.Context
import android.content.SharedPreferences
import core.ThemeProvider
import app.calendar.permission.PromptDispatcher
import dralalio.launcher.dialog.DialogManager
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.widget.LauncherAppWidgetHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The app-wide services, created once by LauncherApplication. It is also the app's coroutine scope.
 */
class LauncherComponent(@JvmField val context: Context) : CoroutineScope by MainScope() {
    /**
     * The name is the package name plus _preferences, the same file the platform's default shared
     * preferences use.
     */
    @JvmField val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    @JvmField val navigator = Navigator()
    @JvmField val dialogManager = DialogManager(context, navigator)
    @JvmField val themeProvider = ThemeProvider()
    /**
     * The same instance as themeProvider, not a second one.
     */
    @JvmField val themeManager = themeProvider
    @JvmField val pinRequestController = PinRequestController(context, this)
    @JvmField val appRepository = AppRepository(context)
    @JvmField val widgetHost = LauncherAppWidgetHost(context)
    @JvmField val iconPackManager = IconPackManager(preferences)
    @JvmField val lifecycleCallbacks = HomeActivityLifecycleCallbacks()
    @JvmField val promptDispatcher = PromptDispatcher(this)
}
