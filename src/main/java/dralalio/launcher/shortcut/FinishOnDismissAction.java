/*
 * Ends the host activity when its pin dialog is dismissed, unless the host has cleared
 * finishOnDismiss.
 */
package dralalio.launcher.shortcut;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FinishOnDismissAction extends Lambda implements Function2 {
    public final AddItemActivity hostActivity;

    @Override
    public Object invoke(Object dialog, Object dialogButton) {
        // Both arguments are ignored; only the host flag decides, and the widget accept path turns
        // it off.
        if (hostActivity.finishOnDismiss) {
            hostActivity.finish();
        }
        return Unit.INSTANCE;
    }

    public FinishOnDismissAction(AddItemActivity addItemActivity) {
        super(2);
        hostActivity = addItemActivity;
    }
}
