/*
 * Listener with no-op defaults for resume and pause, so implementers need only onPeriodicCheck.
 */
package app.calendar.permission;

/**
 * A listener of HomeActivityLifecycleCallbacks: the home activity's resume and pause, and the periodic
 * check that runs on each resume.
 */
public interface PeriodicCheckListener {

    default void onResume() {
    }

    default void onPause() {
    }

    void onPeriodicCheck();
}
