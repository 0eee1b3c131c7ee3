package app.calendar.permission;

/**
 * Makes ManagedComponents.
 */
public interface ComponentFactory {
}
