package dralalio.launcher.icon;

import common.BiActionFunction;
import common.DialogHost;
import common.EmptyResult;
import common.LambdaBase;
import common.MutableFlag;

import dralalio.launcher.dialog.DialogButton;

/**
 * Closes the activity when the dialog is dismissed, so no empty dialog activity is left behind.
 */
public final class FinishOnDismissAction extends LambdaBase implements BiActionFunction {
    public final ApplyIconPackActivity $activity;
    public final MutableFlag $flag;

    public FinishOnDismissAction(MutableFlag mutableFlag, ApplyIconPackActivity applyIconPackActivity) {
        super(2);
        this.$flag = mutableFlag;
        this.$activity = applyIconPackActivity;
    }

    @Override
    public Object invoke(Object receiver, Object button) {
        invoke((DialogHost) receiver, (DialogButton) button);
        return EmptyResult.INSTANCE;
    }

    public final void invoke(DialogHost $receiver, DialogButton it) {
        // The flag is false only after OK, and SaveIconPackAction finishes the activity itself.
        if (this.$flag.value) {
            this.$activity.finish();
        }
    }
}
