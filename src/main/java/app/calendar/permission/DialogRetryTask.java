package app.calendar.permission;

public final class DialogRetryTask extends ScheduledTask {

    public final NavigationController.Listener owner;
    public final ValueRef action;

    public DialogRetryTask(
        String tag, boolean lazy, String getShowListenerTag, boolean getPopBackStackWhenBlocked,
        NavigationController.Listener owner, ValueRef action,
        boolean sticky, NavigationTarget extra, StateCondition enabledWhen,
        ValueRef disabledWhen
    ) {
        super(getShowListenerTag, getPopBackStackWhenBlocked);
        this.owner = owner;
        this.action = action;
    }

    /**
     * Navigates to action's target on every call, then returns -1. action.value must be a
     * NavigationTarget or the cast throws.
     */
    @Override
    public long getDelay() {
        NavigationController navigator = owner.outer;
        navigator.navigator.execute(navigator, (NavigationTarget) action.value);
        return -1;
    }
}
