/*
 * Replaces the application for tests so that each test gets a freshly started dependency setup.
 * Startup is run by hand before the parent's onCreate, and on terminate the shared Koin is closed
 * and cleared.
 */
package dralalio.launcher.core;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import java.lang.reflect.Field;

import app.calendar.permission.ComponentHolder;

/**
 * The app as the tests start it. Robolectric does not install the manifest's content providers,
 * which the system starts before Application.onCreate, and keeps androidx.startup's static
 * AppInitializer between tests: this starts a fresh one, and through it KoinInitializer. The app's
 * Koin ends with the emulated process, so that each test starts a fresh one.
 */
public class TestLauncherApplication extends LauncherApplication {
    @Override
    public void onCreate() {
        try {
            // Clearing the static instance makes the next lookup build a new AppInitializer
            // instead of reusing the previous test's.
            Field instance = AppInitializer.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // The metadata is requested because the startup initializers are listed there.
            ProviderInfo info = getPackageManager().getProviderInfo(
                    new ComponentName(this, InitializationProvider.class), PackageManager.GET_META_DATA);
            // Attaching the provider runs its onCreate, which starts the initializers,
            // KoinInitializer among them.
            new InitializationProvider().attachInfo(this, info);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Runs after startup, so the parent's onCreate finds Koin already started.
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        // The holder's lock is held while closing and clearing, so both happen as one step.
        synchronized (ComponentHolder.lock) {
            ComponentHolder.instance.close();
            ComponentHolder.instance = null;
        }
        super.onTerminate();
    }
}
