/*
 * Holds a Navigator, whose execute receives both the controller and the target.
 */
package app.calendar.permission;

/**
 * Moves the app to navigation targets through its navigator.
 */
public final class NavigationController {
    public final Navigator navigator;

    public NavigationController(Navigator navigator) {
        this.navigator = navigator;
    }

    public interface Navigator {
        void execute(NavigationController controller, NavigationTarget target);
    }

    /**
     * Inner class: each Listener keeps the controller that created it, exposed as outer.
     */
    public final class Listener {
        public final NavigationController outer = NavigationController.this;
    }
}
