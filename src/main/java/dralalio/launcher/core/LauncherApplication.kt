package dralalio.launcher.core

import android.app.Application
import android.content.Context
import app.calendar.permission.ComponentHolder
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
