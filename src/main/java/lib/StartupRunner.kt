/*
 * initialize adds one module of five singletons to the given KoinApplication. Preferences and
 * theme provider come from the application's app component; the other three are new objects.
 */
package lib

import android.content.Context
import android.content.SharedPreferences
import core.BackHandler
import core.EventLogger
import core.StartupTracker
import dralalio.launcher.core.LauncherApplication
import org.koin.core.KoinApplication
import org.koin.dsl.module

/**
 * Installs the Koin definitions that the app resolves.
 */
class StartupRunner(private val context: Context) {
    fun initialize(application: KoinApplication) {
        application.modules(module {
            // Koin runs these lambdas on first resolve, so LauncherApplication.onCreate must have
            // set appComponent by then, or the lateinit read throws.
            single<SharedPreferences> { LauncherApplication.get(context).appComponent.preferences }
            single { LauncherApplication.get(context).appComponent.themeProvider }
            single { StartupTracker() }
            single { BackHandler() }
            single { EventLogger() }
        })
    }
}
