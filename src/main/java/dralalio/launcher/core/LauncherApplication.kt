/*
 * onCreate builds the app component, records the first start time once, then builds the update
 * prompt controller from that component. get reaches this instance from any context.
 */
package dralalio.launcher.core

import android.app.Application
import android.content.Context
import app.calendar.permission.AppComponents
import app.calendar.permission.UpdatePromptController
import common.LauncherComponent
import dralalio.launcher.text.FontManager

/**
 * The app: creates and holds the app-wide services.
 */
open class LauncherApplication : Application() {
    lateinit var appComponent: LauncherComponent
    lateinit var updatePromptController: UpdatePromptController
    /**
     * Built with the application object during construction, so it exists before onCreate runs.
     */
    @JvmField val fontManager = FontManager(this)

    override fun onCreate() {
        super.onCreate()
        // This must come first, because the preferences read below and the UpdatePromptController
        // both go through appComponent.
        appComponent = LauncherComponent(this)
        // The time of the app's first start, stored once: the set-default prompt reads it.
        val preferences = appComponent.preferences
        if (!preferences.contains(FIRST_START_TIME)) {
            // The stored value is milliseconds since the epoch; apply writes it in the background.
            preferences.edit().putLong(FIRST_START_TIME, System.currentTimeMillis()).apply()
        }
        updatePromptController = UpdatePromptController(AppComponents(appComponent))
    }

    companion object {
        private const val FIRST_START_TIME = "dralalio.launcher.key.FIRST_START_TIME"

        @JvmStatic
        fun get(context: Context): LauncherApplication = context.applicationContext as LauncherApplication
    }
}
