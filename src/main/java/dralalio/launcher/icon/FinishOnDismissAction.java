/*
 * Runs when the confirm dialog closes and finishes the activity unless saving already cleared the
 * shared flag, so cancelling or backing out leaves no empty activity behind.
 */
package dralalio.launcher.icon;

import common.DialogHost;
import common.MutableFlag;

import dralalio.launcher.dialog.DialogButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FinishOnDismissAction extends Lambda implements Function2 {
    public final ApplyIconPackActivity activity;
    public final MutableFlag flag;

    public FinishOnDismissAction(MutableFlag flag, ApplyIconPackActivity activity) {
        super(2);
        this.flag = flag;
        this.activity = activity;
    }

    /**
     * Unwraps the untyped Function2 call into the typed overload; the arguments must be a
     * DialogHost and a DialogButton.
     */
    @Override
    public Object invoke(Object receiver, Object button) {
        invoke((DialogHost) receiver, (DialogButton) button);
        return Unit.INSTANCE;
    }

    public final void invoke(DialogHost host, DialogButton button) {
        if (this.flag.value) {
            this.activity.finish();
        }
    }
}
