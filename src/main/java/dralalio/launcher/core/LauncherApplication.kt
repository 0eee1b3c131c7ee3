package dralalio.launcher.core

import android.app.Application
import android.content.Context
import common.LauncherComponent

/**
 * The app: creates and holds the app-wide services.
 */
class LauncherApplication : Application() {
    lateinit var appComponent: LauncherComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = LauncherComponent(this)
    }

    companion object {
        @JvmStatic
        fun get(context: Context): LauncherApplication = context.applicationContext as LauncherApplication
    }
}
