package app.calendar.permission;

/**
 * Callback invoked with an error.
 */
public interface ErrorListener {
    /**
     * Takes any Exception, so checked and runtime failures both fit.
     */
    void onError(Exception error);
}
