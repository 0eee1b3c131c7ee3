/*
 * Scheduled task that, when asked for its delay, navigates the owner's outer controller to the
 * target held in action and returns -1; only the show-listener tag and back-stack flag reach the
 * superclass.
 */
package app.calendar.permission;

public final class DialogRetryTask extends ScheduledTask {

    public final NavigationController.Listener owner;
    public final ValueRef action;

    public DialogRetryTask(
        String tag, boolean lazy, String showListenerTag, boolean popBackStackWhenBlocked,
        NavigationController.Listener owner, ValueRef action,
        boolean sticky, NavigationTarget extra, StateCondition enabledWhen,
        ValueRef disabledWhen
    ) {
        super(showListenerTag, popBackStackWhenBlocked);
        this.owner = owner;
        this.action = action;
    }

    @Override
    public long getDelay() {
        NavigationController controller = owner.outer;
        // The action's value must be a NavigationTarget when this runs, or the cast throws
        // ClassCastException.
        controller.navigator.execute(controller, (NavigationTarget) action.value);
        return -1;
    }
}
