/*
 * Bundles the requester, the settings and the event source into one immutable holder, which the
 * calendar host returns from getModel.
 */
package app.calendar.permission;

/**
 * What the calendar part works with: the permission requester, the settings and the events.
 */
public final class CalendarModel {
    public final PermissionRequester permissionRequester;
    public final LongKeySettings settings;
    public final CalendarEventSource eventSource;

    /**
     * All three references are stored as given; none is checked for null.
     */
    public CalendarModel(PermissionRequester permissionRequester, LongKeySettings settings, CalendarEventSource eventSource) {
        this.permissionRequester = permissionRequester;
        this.settings = settings;
        this.eventSource = eventSource;
    }

}
