/*
 * Robolectric tests for reaching SettingsActivity from HomeActivity's settings button and for
 * moving between its popups. A click on the button stores SETTINGS_OPENED, logs an event and
 * starts the activity with the button's screen bounds. The settings activity shows a root popup,
 * replaces it with each popup shown, and steps back one popup per back press until it finishes.
 * koinGet reads the shared logger, startup tracker and back handler from the root scope held by
 * ComponentHolder.
 */
package dralalio.launcher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.calendar.permission.ComponentHolder;
import core.BackHandler;
import core.EventLogger;
import core.Popup;
import core.RootScope;
import core.ScopeRegistry;
import core.StartupTracker;
import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.home.HomeActivity;
import kotlin.jvm.internal.Reflection;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The scope looks objects up by Kotlin class, so the Java Class is turned into one with
     * Reflection.getOrCreateKotlinClass.
     */
    private static Object koinGet(Class<?> type) {
        return ComponentHolder.instance.getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(type), null, null);
    }

    /** The user taps the home's control that leads into the settings. */
    private static View tapSettingsOnTheHome() {
        // A whole HomeActivity is set up on each call; the button is returned so its position can
        // be compared with the started intent.
        View button = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.settings_button);
        button.performClick();
        return button;
    }

    @Test
    public void openSettingsFromTheHomeMovesThroughPagesAndBackLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        View button = tapSettingsOnTheHome();
        assertTrue(LauncherApplication.Companion.get(app).appComponent.preferences
                .getBoolean("dralalio.launcher.key.SETTINGS_OPENED", false));
        assertEquals(Collections.singletonList("hsi_open_settings"), ((EventLogger) koinGet(EventLogger.class)).events);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        // The source bounds are the button's on-screen rectangle: a button at 10, 20 of size 100
        // by 40 gives Rect(10, 20, 110, 60).
        assertEquals(new Rect(at[0], at[1], at[0] + button.getWidth(), at[1] + button.getHeight()), intent.getSourceBounds());

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertTrue(((StartupTracker) koinGet(StartupTracker.class)).opened);
        assertSame(activity, activity.getViewModel().hostActivity);
        Popup root = activity.popup;
        assertEquals("root", root.state.scope.name);
        assertSame(root.contentView, activity.getRootView().getChildAt(0));

        ScopeRegistry registry = activity.getViewModel().scopes;
        activity.getViewModel().showPopup(new Popup.Config(registry,
                registry.createScope(activity, new RootScope.Args(activity, "second")), root.state));
        assertEquals("second", activity.popup.state.scope.name);
        // The new popup replaces the root one rather than stacking on it, so the root view still
        // holds a single child.
        assertEquals(1, activity.getRootView().getChildCount());
        assertSame(activity.popup.contentView, activity.getRootView().getChildAt(0));

        activity.onBackPressed();
        assertEquals("root", activity.popup.state.scope.name);
        assertSame(activity.popup.contentView, activity.getRootView().getChildAt(0));
        assertFalse(activity.isFinishing());

        // At the root popup, back has nothing left to pop, so the back handler records leaving and
        // the activity finishes.
        activity.onBackPressed();
        assertTrue(((BackHandler) koinGet(BackHandler.class)).left);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openSettingsWithNoActivityShowsToast() {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an intent that no activity resolves throws. Removing
        // SettingsActivity makes the settings intent one such intent, so the home has to catch the
        // failure and show the toast.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, SettingsActivity.class));
        tapSettingsOnTheHome();
        assertEquals(app.getString(R.string.error_app_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
