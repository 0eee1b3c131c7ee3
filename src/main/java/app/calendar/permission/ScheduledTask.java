/*
 * Base for a tagged, repeating task; its subclass decides through getDelay whether and when it
 * runs next.
 */
package app.calendar.permission;

/**
 * A task that is run again after the delay that getDelay() returns; a negative delay ends it.
 */
public abstract class ScheduledTask {
    public final String tag;
    public final boolean popBackStackWhenBlocked;

    public ScheduledTask(String tag, boolean popBackStackWhenBlocked) {
        this.tag = tag;
        this.popBackStackWhenBlocked = popBackStackWhenBlocked;
    }

    /**
     * Any negative value, for example -1, stops the task.
     */
    public abstract long getDelay();
}
