/*
 * Robolectric tests for LauncherAppWidgetHost, the widget host held by the app component. They
 * cover how HomeActivity's lifecycle turns listening on and off, how created views are looked up
 * by id, how provider listeners are called, and what setListening does when the system side fails.
 * SystemHost is installed through @Config as the shadow of AppWidgetHost, so a test can make
 * startListening throw a chosen exception. SystemHost.failure and common.Config.deferListening are
 * static and outlive a test, so reset clears both after each one.
 */
package dralalio.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.DeadObjectException;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetHost;

import common.InteractiveHostView;
import common.WidgetController;
import common.WidgetHostView;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LauncherAppWidgetHostTest.SystemHost.class)
public class LauncherAppWidgetHostTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final LauncherAppWidgetHost host = LauncherApplication.Companion.get(context).appComponent.widgetHost;

    /** The system's side of the host: starting may fail as the framework's does. */
    @Implements(AppWidgetHost.class)
    public static class SystemHost extends ShadowAppWidgetHost {
        static RuntimeException failure;

        @Implementation
        protected void startListening() {
            if (failure != null) throw failure;
            super.startListening();
        }
    }

    @After
    public void reset() {
        common.Config.deferListening = false;
        SystemHost.failure = null;
    }

    @Test
    public void homeScreenLifecycleDrivesListening() {
        // Here listening starts with setup and survives pause and stop, ending only when the home
        // is destroyed.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(host.isListening);
        home.pause().stop();
        assertTrue(host.isListening);
        home.destroy();
        assertFalse(host.isListening);

        // With deferral, create alone does not listen but start does, and a newer home takes over.
        // Destroying the older one leaves listening on, and stopping the newer one turns it off.
        common.Config.deferListening = true;
        home = Robolectric.buildActivity(HomeActivity.class).create();
        assertFalse(host.isListening);
        home.start();
        assertTrue(host.isListening);
        ActivityController<HomeActivity> newer = Robolectric.buildActivity(HomeActivity.class).setup();
        home.stop().destroy();
        assertTrue(host.isListening);
        newer.pause().stop();
        assertFalse(host.isListening);
    }

    @Test
    public void createdViewsAreFoundByIdUntilForgotten() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, "dralalio.launcher.ClockWidget");
        WidgetHostView view = (WidgetHostView) host.createView(context, 5, info);
        assertSame(view, host.getWidgetView(5));
        assertNull(host.getWidgetView(6));
        // An InteractiveHostView put straight into widgetViews under 8 is not returned by
        // getWidgetView, unlike the view createView made for 5.
        host.widgetViews.put(8, new InteractiveHostView(context));
        assertNull(host.getWidgetView(8));

        // Deleting an id drops its view, and clearViews drops every view.
        host.deleteAppWidgetId(5);
        assertNull(host.getWidgetView(5));
        host.createView(context, 9, info);
        host.clearViews();
        assertNull(host.getWidgetView(9));
    }

    @Test
    public void everyProvidersListenerIsCalledAlsoWhenOneRemovesItself() {
        int[] calls = new int[2];
        // This listener removes itself while being called. Dispatch must neither fail nor skip the
        // next listener, so after two changes the counts are 1 and 2.
        host.providerListeners.add(new LauncherAppWidgetHost.ProvidersChangedListener() {
            @Override
            public void onChanged() {
                calls[0]++;
                host.providerListeners.remove(this);
            }
        });
        host.providerListeners.add(() -> calls[1]++);
        host.onProvidersChanged();
        host.onProvidersChanged();
        assertEquals(1, calls[0]);
        assertEquals(2, calls[1]);
    }

    @Test
    public void startingRunsAttachedInteractiveCallbacksAndSwallowsOnlyFrameworkFailures() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] runs = new int[1];
        InteractiveHostView attached = new InteractiveHostView(context);
        attached.controller = new WidgetController();
        attached.controller.callback = () -> runs[0]++;
        attached.controller.enabled = true;
        // The attached view sits in the home's view tree, while the detached one shares its
        // controller but has no parent.
        home.rootView.addView(attached);
        host.widgetViews.put(1, attached);
        InteractiveHostView detached = new InteractiveHostView(context);
        detached.controller = attached.controller;
        host.widgetViews.put(2, detached);

        // The home's setup already started listening, so this call runs nothing. A stop and a
        // start then run the callback once, for the attached view only; otherwise the count would
        // be 2.
        host.setListening(true);
        assertEquals(0, runs[0]);
        host.setListening(false);
        host.setListening(true);
        assertEquals(1, runs[0]);

        // A RuntimeException caused by DeadObjectException and a NullPointerException from the
        // system are swallowed, and the host still reports listening. The callbacks do not run
        // again, so the count stays 1.
        for (RuntimeException failure : new RuntimeException[]{
                new RuntimeException(new DeadObjectException()), new NullPointerException()}) {
            SystemHost.failure = failure;
            host.setListening(false);
            host.setListening(true);
            assertTrue(host.isListening);
        }
        assertEquals(1, runs[0]);
        // Any other failure, such as IllegalStateException, reaches the caller.
        SystemHost.failure = new IllegalStateException();
        host.setListening(false);
        assertThrows(IllegalStateException.class, () -> host.setListening(true));
    }
}
