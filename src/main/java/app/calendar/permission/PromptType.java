/*
 * Keys of the dispatcher's EnumMap; declaration order is its iteration order.
 */
package app.calendar.permission;

/**
 * The kinds of prompt that PromptDispatcher shows on the home screen, one of each at a time.
 */
public enum PromptType {
    UPDATE_LAUNCHER,
    SET_DEFAULT_LAUNCHER,
    CHANGELOG
}
