/*
 * Exercises the launcher's prompt controller through a real home activity: the update prompt and
 * the order of its download targets, the set-default-launcher prompt and when it returns, and the
 * changelog steps. The controller comes from the application, so the one the home shows is the
 * same one whose remote config and preferences the tests change. Package manager resolutions are
 * added or removed to decide which app answers the home and store intents. A recursive text search
 * finds prompt views by their string resources.
 */
package app.calendar.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptControllerTest {
    /**
     * Preference key holding the version code whose changelog was last acknowledged.
     */
    private static final String CHANGELOG_KEY = "dralalio.launcher.key.CHANGELOG_VERSION_CODE";

    private Application app;
    private UpdatePromptController controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        controller = LauncherApplication.Companion.get(app).updatePromptController;
    }

    @Test
    public void updatePromptOpensTheLinkOrTheStoreListing() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The update prompt is already shown once the home has been set up.
        assertNotNull(find(home.promptsView, R.string.update_prompt_title));
        assertEquals(R.drawable.ic_get_app_24dp, controller.dispatcher.prompts.get(PromptType.UPDATE_LAUNCHER).icon);

        find(home.promptsView, R.string.update_prompt_positive).performClick();
        // With no remote link and no store app, the positive button opens the default release
        // page.
        assertEquals("https://updates.example/releases", shadowOf(app).getNextStartedActivity().getDataString());

        // A remote external download link replaces the default page on the next click.
        controller.remoteConfig.values.put("external_download_link", "https://example.org/launcher.apk");
        find(home.promptsView, R.string.update_prompt_positive).performClick();
        assertEquals("https://example.org/launcher.apk", shadowOf(app).getNextStartedActivity().getDataString());

        // Once a store app resolves the market intent for this package, the click opens the store
        // listing even though the remote link is still set.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                IntentFactory.createMarketIntent(app, "dralalio.launcher"), activity("com.android.vending", "Store"));
        find(home.promptsView, R.string.update_prompt_positive).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.vending", "Store"), store.getComponent());
        assertEquals("market://details?id=dralalio.launcher", store.getDataString());

        // Returns true when the dialog is shown; the idle lets it attach so its cancel button can
        // be found.
        assertTrue(controller.showUpdateDialog());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(home.rootView, R.string.button_cancel));
    }

    @Test
    public void setDefaultLauncherPromptGoesOnceThisAppIsTheHome() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Another app answers the home intent, so this launcher is not the default and the
        // set-default prompt appears.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(homeIntent, activity("other.home", "Home"));
        ActivityController<HomeActivity> activity = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = activity.get();
        assertNotNull(find(home.promptsView, R.string.select_home_first_time));

        find(home.promptsView, R.string.button_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button opens the system's home settings.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(homeIntent, "other.home");
        // Pausing and resuming checks again: with no other home app, the set-default prompt goes
        // and the update prompt stays.
        activity.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(home.promptsView, R.string.select_home_first_time));
        assertNotNull(find(home.promptsView, R.string.update_prompt_title));

        // A day after the first start, which the app start stored, the prompt asks again.
        SharedPreferences preferences = controller.components.preferences;
        String firstStart = "dralalio.launcher.key.FIRST_START_TIME";
        assertTrue(preferences.contains(firstStart));
        // 86,400,000 ms is one day, so moving the first start back by one more millisecond puts it
        // strictly over a day earlier. Commit writes synchronously, so the next call reads the new
        // value.
        preferences.edit().putLong(firstStart, preferences.getLong(firstStart, 0) - 86_400_001L).commit();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(homeIntent, activity("other.home", "Home"));
        controller.requestSetDefaultLauncher();
        // The repeat request uses the "again" wording, not the first-time one.
        assertNotNull(find(home.promptsView, R.string.select_home_again));
    }

    @Test
    public void changelogStepsShowInTurnUntilTheCurrentVersion() {
        // A fresh install (no stored code) shows no changelog at the app start.
        assertFalse(controller.dispatcher.prompts.containsKey(PromptType.CHANGELOG));

        SharedPreferences preferences = controller.components.preferences;
        preferences.edit().putInt(CHANGELOG_KEY, 440).commit();
        // With 440 stored, the changelog prompt is queued before the home is built.
        controller.showChangelogIfNeeded();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each pass opens the next step and acknowledges it, storing 450, 460, 470, 480, and on
        // the fifth pass 495 rather than 490. After that no changelog prompt remains.
        for (int version = 450; version <= 490; version += 10) {
            find(home.promptsView, R.string.changelog_show).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            find(home.rootView, R.string.button_okay).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(version == 490 ? 495 : version, preferences.getInt(CHANGELOG_KEY, 0));
        }
        assertNull(find(home.promptsView, R.string.changelog_title));
    }

    /**
     * Builds a resolvable activity entry, with the package set on both the activity and its
     * application info.
     */
    private static ResolveInfo activity(String packageName, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = name;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }

    /** The shown view with this text, or null. */
    private TextView find(View view, int text) {
        if (view instanceof TextView && app.getString(text).contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
