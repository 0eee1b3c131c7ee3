/*
 * Robolectric tests for AddItemActivity, which confirms a pin request arriving with
 * LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT. SystemRequest implements IPinItemRequest so the test
 * plays the system's side: it hands out the shortcut or widget info, can be marked invalid, and
 * records the options of every accept. start wraps it in a PinItemRequest of the chosen type. Each
 * test then waits for the image, clicks OK and checks what was accepted and what the pin request
 * controller or widget host now holds. It also checks that home was started and the activity
 * finishes.
 */
package dralalio.launcher.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import common.LauncherComponent;
import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;

@RunWith(RobolectricTestRunner.class)
public class AddItemActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final LauncherComponent component = LauncherApplication.Companion.get(context).appComponent;

    /** Stands for the system's side of a pin request and records what the launcher accepts. */
    static final class SystemRequest extends IPinItemRequest.Stub {
        final ShortcutInfo shortcut;
        final AppWidgetProviderInfo widget;
        /**
         * Holds one Bundle per accept call, so its size is the number of times the launcher
         * accepted.
         */
        final List<Bundle> accepted = new ArrayList<>();
        /**
         * Tests flip this after the activity starts, to model a request that lapsed before OK.
         */
        boolean valid = true;

        SystemRequest(ShortcutInfo shortcut, AppWidgetProviderInfo widget) {
            this.shortcut = shortcut;
            this.widget = widget;
        }

        @Override public boolean isValid() { return valid; }
        @Override public boolean accept(Bundle options) { accepted.add(options); return true; }
        @Override public ShortcutInfo getShortcutInfo() { return shortcut; }
        @Override public AppWidgetProviderInfo getAppWidgetProviderInfo() { return widget; }
        @Override public Bundle getExtras() { return null; }
    }

    private AddItemActivity start(SystemRequest request, int type) {
        Intent intent = new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT)
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, new LauncherApps.PinItemRequest(request, type));
        return Robolectric.buildActivity(AddItemActivity.class, intent).setup().get();
    }

    /**
     * findViewsWithText matches views whose text contains the string, ignoring case, and the first
     * match is clicked. Idling then runs whatever the click queued on the main looper.
     */
    private static void clickOk(AddItemActivity activity) {
        ArrayList<View> buttons = new ArrayList<>();
        activity.rootView.findViewsWithText(buttons, "OK", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The home intent must carry CATEGORY_HOME and be limited to this app's package, so it cannot
     * resolve to another home app.
     */
    private static void assertWentHome(AddItemActivity activity) {
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(activity.getPackageName(), home.getPackage());
        assertTrue(activity.isFinishing());
    }

    /**
     * The shortcut has id "compose" and a 4 by 4 bitmap icon; once pinned, it is listed as the
     * package name, a slash and that id.
     */
    private SystemRequest shortcutRequest() {
        return new SystemRequest(new ShortcutInfo.Builder(context, "compose").setShortLabel("Compose")
                .setLongLabel("Compose an email")
                .setIcon(Icon.createWithBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))).build(), null);
    }

    @Test
    public void shortcutIsShownAcceptedOnceStoredAndHomeStarts() throws InterruptedException {
        SystemRequest request = shortcutRequest();
        AddItemActivity activity = start(request, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT);
        // The short label is shown, not the long one.
        assertEquals("Compose", ((TextView) activity.rootView.findViewById(R.id.content_text_view)).getText().toString());
        assertImageLoaded(activity);

        clickOk(activity);
        assertEquals(1, request.accepted.size());
        assertTrue(component.pinRequestController.getPinnedShortcuts().contains("dralalio.launcher/compose"));
        assertWentHome(activity);
    }

    @Test
    public void lapsedShortcutIsNotAcceptedButHomeStarts() {
        SystemRequest request = shortcutRequest();
        AddItemActivity activity = start(request, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT);
        // Validity is only turned off after setup, so the check that counts happens at the click.
        // Nothing is accepted or pinned, a log line records it, and home still starts.
        request.valid = false;
        clickOk(activity);
        assertTrue(request.accepted.isEmpty());
        assertTrue(component.pinRequestController.getPinnedShortcuts().isEmpty());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> "Pin request invalid".equals(log.msg)));
        assertWentHome(activity);
    }

    @Test
    public void missingRequestFinishesBeforeAnyLayout() {
        // Without the request extra, the activity finishes during setup and rootView stays null,
        // so no layout was built.
        AddItemActivity activity = Robolectric.buildActivity(AddItemActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(activity.rootView);
    }

    @Test
    public void widgetIsBoundToANewIdOfTheAppHostAndAcceptedWithIt() throws InterruptedException {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, "dralalio.launcher.ClockWidget");
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = context.getPackageName();
        info.providerInfo.applicationInfo = context.getApplicationInfo();
        info.providerInfo.nonLocalizedLabel = "Clock";
        info.previewImage = R.drawable.ic_home_24dp;
        // The provider is registered with the shadow AppWidgetManager, and the host's shadow will
        // hand out id 7 at the next allocation, so the test knows which id to expect.
        shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvider(info);
        shadowOf(component.widgetHost).setAppWidgetIdToAllocate(7);
        SystemRequest request = new SystemRequest(null, info);

        AddItemActivity activity = start(request, LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET);
        // Queued main-looper work is run before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Clock", ((TextView) activity.rootView.findViewById(R.id.content_text_view)).getText().toString());
        assertImageLoaded(activity);

        clickOk(activity);
        assertEquals(1, request.accepted.size());
        // The accepted options carry the allocated id 7 under EXTRA_APPWIDGET_ID, and the manager
        // now reports id 7 bound to the Clock provider.
        assertEquals(7, request.accepted.get(0).getInt(AppWidgetManager.EXTRA_APPWIDGET_ID));
        assertEquals(info.provider, AppWidgetManager.getInstance(context).getAppWidgetInfo(7).provider);
        assertWentHome(activity);
    }

    /** The loaders set the image off the main thread: waits for it. */
    private static void assertImageLoaded(AddItemActivity activity) throws InterruptedException {
        ImageView image = activity.rootView.findViewById(R.id.icon_image_view);
        // Runs up to 200 rounds of a 10 ms sleep plus a main-looper idle (about two seconds),
        // ending as soon as a drawable is set.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(image.getDrawable() != null);
    }
}
