/*
 * Pairs access to a CalendarModel with a refresh call for redrawing afterwards.
 */
package app.calendar.permission;

/**
 * The calendar part that asks for the calendar permission: it holds the model and redraws on
 * refresh.
 */
public interface CalendarPermissionHost {
    CalendarModel getModel();

    void refresh();
}
