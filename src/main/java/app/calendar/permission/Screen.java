/*
 * A concrete ScreenScope that adds nothing to its base.
 */
package app.calendar.permission;

/**
 * A screen of the app.
 */
public final class Screen extends ScreenScope {
    public Screen(BackStack backStack) {
        super(backStack);
    }
}
