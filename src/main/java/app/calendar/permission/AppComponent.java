package app.calendar.permission;

/**
 * Marks an app-wide component.
 */
public interface AppComponent {
}
