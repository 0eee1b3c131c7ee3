/*
 * Starts the app once under Robolectric and checks its wiring. The Koin instance kept in
 * ComponentHolder serves the same preferences and theme provider objects as the app component, and
 * a second start through KoinInitializer fails while the first Koin stays in place. It then
 * creates each listed activity to show that they build against this setup.
 */
package dralalio.launcher.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.error.KoinApplicationAlreadyStartedException;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.calendar.permission.ComponentHolder;
import core.ThemeProvider;
import dralalio.launcher.core.startup.KoinInitializer;
import dralalio.launcher.home.HomeActivity;
import dralalio.launcher.icon.ApplyIconPackActivity;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.shortcut.AddItemActivity;
import kotlin.jvm.internal.Reflection;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsKoinOnceAndEachActivityIsCreated() {
        Context context = ApplicationProvider.getApplicationContext();
        LauncherApplication application = LauncherApplication.Companion.get(context);
        assertNotNull(application.appComponent);
        Koin koin = ComponentHolder.instance;
        assertNotNull(koin);
        assertSame(application.appComponent.preferences,
                koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
        assertSame(application.appComponent.themeProvider,
                koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ThemeProvider.class), null, null));

        // The exception shows that Koin was started once already at app start, and the holder
        // still refers to that first instance.
        assertThrows(KoinApplicationAlreadyStartedException.class, () -> new KoinInitializer().create(context));
        assertSame(koin, ComponentHolder.instance);

        for (Class<? extends Activity> activity : new Class[]{HomeActivity.class, ApplyIconPackActivity.class,
                AddItemActivity.class, SettingsActivity.class}) {
            // Only create is run, which is enough to show each activity builds against the started
            // components.
            assertNotNull(Robolectric.buildActivity(activity).create().get());
        }
    }
}
