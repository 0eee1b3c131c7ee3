/*
 * runCallback runs the callback passed to it at once, on the caller's thread, whatever the stored
 * callback field holds.
 */
package common;

/**
 * Holds the callback an interactive widget view needs run again each time the host starts
 * listening.
 */
public final class WidgetController {
    public boolean enabled;
    public Callback callback;

    public void runCallback(Callback cb) {
        cb.run();
    }
}
