/*
 * opened starts false, and markOpened sets it true; nothing resets it.
 */
package core;

/**
 * Tracks whether the settings have been opened since the app started.
 */
public final class StartupTracker {
    public boolean opened;

    public void markOpened() {
        opened = true;
    }
}
