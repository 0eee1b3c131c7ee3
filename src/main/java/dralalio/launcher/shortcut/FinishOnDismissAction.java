package dralalio.launcher.shortcut;

import common.BiActionFunction;
import common.LambdaBase;
import common.UnitValue;

public final class FinishOnDismissAction extends LambdaBase implements BiActionFunction {
    public final AddItemActivity hostActivity;

    @Override
    public Object invoke(Object dialog, Object dialogButton) {
        // Cleared only on the widget accept path, so cancelling or a shortcut accept still closes
        // the activity.
        if (hostActivity.finishOnDismiss) {
            hostActivity.finish();
        }
        return UnitValue.INSTANCE;
    }

    public FinishOnDismissAction(AddItemActivity addItemActivity) {
        super(2);
        hostActivity = addItemActivity;
    }
}
