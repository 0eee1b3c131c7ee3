/*
 * One void callback, with no arguments, for the permanent refusal.
 */
package app.calendar.permission;

/**
 * Told when the calendar permission is refused for good.
 */
public interface CalendarPermissionView {
    void onPermissionDenied();
}
