package dralalio.launcher.core

import android.app.Application
import android.content.Context
import app.calendar.permission.AppComponents
import app.calendar.permission.ComponentHolder
import app.calendar.permission.UpdatePromptController
import common.LauncherComponent

/**
 * The app: creates and holds the app-wide services.
 */
open class LauncherApplication : Application() {
    lateinit var appComponent: LauncherComponent
    lateinit var updatePromptController: UpdatePromptController
    @JvmField val fontManager = dralalio.launcher.text.FontManager(this)

    override fun onCreate() {
        super.onCreate()
        appComponent = LauncherComponent(this)
        // The time of the app's first start, stored once: the set-default prompt reads it.
        val firstStart = "dralalio.launcher.key.FIRST_START_TIME"
        if (!appComponent.preferences.contains(firstStart)) appComponent.preferences.edit().putLong(firstStart, System.currentTimeMillis()).apply()
        updatePromptController = UpdatePromptController(AppComponents(appComponent))
    }

    // Called only where the process is emulated (Robolectric): the app's Koin ends with it.
    override fun onTerminate() {
        synchronized(ComponentHolder.lock) {
            ComponentHolder.instance?.close()
            ComponentHolder.instance = null
        }
        super.onTerminate()
    }

    companion object {
        @JvmStatic
        fun get(context: Context): LauncherApplication = context.applicationContext as LauncherApplication
    }
}
