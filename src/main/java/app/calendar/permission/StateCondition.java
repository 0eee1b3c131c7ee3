package app.calendar.permission;

/**
 * A condition on the app's state.
 */
public interface StateCondition {
}
