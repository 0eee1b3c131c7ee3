package dralalio.launcher.widget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.DeadObjectException;
import android.os.TransactionTooLargeException;
import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.calendar.permission.AppComponent;
import common.Callback;
import common.Config;
import androidx.lifecycle.LifecycleOwner;
import common.InteractiveHostView;
import common.WidgetController;
import common.WidgetHostView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * App widget host that records each view it creates under its widget id, starts and stops
 * listening as lifecycle events arrive, and passes provider changes on to listeners. isListening
 * is shared by setListening, startListening and stopListening, so a request for the state already
 * held does nothing. After listening starts, enabled controllers of attached interactive views get
 * their callbacks run.
 */
public final class LauncherAppWidgetHost extends AppWidgetHost implements LifecycleEventObserver {
    /**
     * Filled by onCreateView and emptied by clearViews and deleteAppWidgetId, so it holds only
     * views this host created and has not released.
     */
    public final SparseArray<WidgetHostView> widgetViews;
    /**
     * onProvidersChanged iterates a copy, so a listener can change this list during its callback
     * without a ConcurrentModificationException.
     */
    public final ArrayList<ProvidersChangedListener> providerListeners;
    /**
     * Set before the platform call in startListening and stopListening, so it holds the requested
     * state even when that call fails and the error is swallowed.
     */
    public boolean isListening;
    /**
     * Hash code of the owner seen at the latest ON_CREATE, compared at ON_DESTROY.
     */
    public int lifecycleId;

    public interface ProvidersChangedListener {
        void onChanged();
    }

    public static final class Companion {
        public Companion(AppComponent marker) {
        }
    }

    public static final Companion Companion = new Companion(null);

    public LauncherAppWidgetHost(Context ctx) {
        // The second argument is the host id under which the system keeps this host's widget ids.
        super(ctx, 4354);
        this.widgetViews = new SparseArray<>();
        this.providerListeners = new ArrayList<>();
    }

    /**
     * Returns null both for unknown ids and for interactive views, so callers only get plain host
     * views.
     */
    public final WidgetHostView getWidgetView(int widgetId) {
        WidgetHostView view = widgetViews.get(widgetId);
        if (view == null || (view instanceof InteractiveHostView)) {
            return null;
        }
        return view;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // With Config.deferListening false, listening spans ON_CREATE to ON_DESTROY; with it true,
        // ON_START to ON_STOP.
        switch (event) {
            case ON_CREATE:
                lifecycleId = owner.hashCode();
                if (!Config.deferListening) setListening(true);
                return;
            case ON_START:
                if (Config.deferListening) setListening(true);
                return;
            case ON_STOP:
                if (Config.deferListening) setListening(false);
                return;
            case ON_DESTROY:
                if (!Config.deferListening) setListening(false);
                clearViews();
                // If a later ON_CREATE recorded another owner, that owner still needs the host, so
                // listening is turned back on after this owner's teardown.
                if (owner.hashCode() != lifecycleId) {
                    setListening(true);
                }
                return;
            // Other events, such as pause and resume, change nothing.
            default:
        }
    }

    @Override
    public void clearViews() {
        // Clearing the map after the platform views keeps getWidgetView from returning released
        // views.
        super.clearViews();
        widgetViews.clear();
    }

    @Override
    public void deleteAppWidgetId(int appWidgetId) {
        super.deleteAppWidgetId(appWidgetId);
        widgetViews.remove(appWidgetId);
    }

    @Override
    public AppWidgetHostView onCreateView(Context ctx, int appWidgetId, AppWidgetProviderInfo appWidget) {
        // put replaces any earlier view stored under the same id.
        WidgetHostView view = new WidgetHostView(ctx);
        widgetViews.put(appWidgetId, view);
        return view;
    }

    @Override
    public void onProviderChanged(int appWidgetId, AppWidgetProviderInfo appWidget) {
        super.onProviderChanged(appWidgetId, appWidget);
    }

    @Override
    public void onProvidersChanged() {
        // Listeners run in insertion order.
        if (!providerListeners.isEmpty()) {
            ArrayList<ProvidersChangedListener> listeners = new ArrayList<>(providerListeners);
            Iterator<ProvidersChangedListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onChanged();
            }
        }
    }

    /**
     * A state that is already held is ignored, so repeated lifecycle events never start or stop
     * twice.
     */
    public final void setListening(boolean mode) {
        if (isListening == mode) return;
        if (mode) {
            startListening();
        } else {
            stopListening();
        }
    }

    @Override
    public void startListening() {
        isListening = true;
        try {
            super.startListening();
        } catch (Exception e) {
            // Binder failures and null pointers while starting are ignored.
            Throwable cause = e.getCause();
            // TransactionTooLargeException or DeadObjectException as cause, or a
            // NullPointerException itself, is swallowed and skips the callback loop; any other
            // exception is rethrown.
            if (!((cause instanceof TransactionTooLargeException) || (cause instanceof DeadObjectException))) {
                if (e instanceof NullPointerException) return;
                throw e;
            }
            return;
        }
        // Run the controller callback of attached interactive views.
        int i = widgetViews.size() - 1;
        if (0 > i) return;
        while (true) {
            int i2 = i - 1;
            WidgetHostView view = widgetViews.valueAt(i);
            // Only views attached to a window with an enabled controller that has a callback are
            // run.
            if (view instanceof InteractiveHostView && view.isAttachedToWindow()) {
                WidgetController controller = view.controller;
                if (controller != null) {
                    if (controller.enabled) {
                        Callback cb = controller.callback;
                        if (cb != null) {
                            controller.runCallback(cb);
                        }
                    }
                }
            }

            if (i2 < 0) {
                return;
            }
            i = i2;
        }
    }

    @Override
    public void stopListening() {
        // A NullPointerException from the platform call is ignored; isListening is already false.
        isListening = false;
        try {
            super.stopListening();
        } catch (NullPointerException ignored) {
        }
    }
}
