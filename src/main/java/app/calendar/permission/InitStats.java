/*
 * Two process-wide static counters with no synchronization of their own.
 */
package app.calendar.permission;

/**
 * Counts of InitializableBase objects: how many were created and how many initialized.
 */
public final class InitStats {
    public static int createdCount;
    public static int initializedCount;

    private InitStats() {
    }
}
