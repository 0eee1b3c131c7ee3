package app.calendar.permission;

/**
 * A place in the app that NavigationController can move to.
 */
public interface NavigationTarget {
}
