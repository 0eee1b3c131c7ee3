/*
 * onResume makes two passes over the list: every listener's onResume first, then every listener's
 * onPeriodicCheck. onPause makes one pass.
 */
package dralalio.launcher.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.calendar.permission.PeriodicCheckListener;

/**
 * Forwards the home activity's resume and pause to the listeners, and runs their periodic check on each
 * resume. Listeners may add or remove listeners while they are called.
 */
public final class HomeActivityLifecycleCallbacks {

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener added during a pass is skipped
     * in that pass, and a listener removed during it is still called.
     */
    public final List<PeriodicCheckListener> listeners = new CopyOnWriteArrayList<>();

    public void onResume() {
        for (PeriodicCheckListener listener : listeners) {
            listener.onResume();
        }
        // Running checks in a second loop means no periodic check runs before every listener has
        // resumed.
        for (PeriodicCheckListener listener : listeners) {
            listener.onPeriodicCheck();
        }
    }

    public void onPause() {
        for (PeriodicCheckListener listener : listeners) {
            listener.onPause();
        }
    }
}
