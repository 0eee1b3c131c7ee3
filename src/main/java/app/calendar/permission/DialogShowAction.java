/*
 * Two-argument Kotlin function that, given a screen scope and a dialog button, has the scope's
 * back-stack host show details using the stored title's text with both flags false.
 */
package app.calendar.permission;

import dralalio.launcher.dialog.DialogButton;
import dralalio.launcher.dialog.DialogManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DialogShowAction extends Lambda implements Function2 {

    public final DialogTitle dialogTitle;

    public DialogShowAction(DialogTitle dialogTitle) {
        // Kotlin's Lambda base takes the arity, which is 2 here to match Function2.
        super(2);
        this.dialogTitle = dialogTitle;
    }

    @Override
    public Object invoke(Object scopeObject, Object buttonObject) {
        ScreenScope scope = (Screen) scopeObject;
        DialogButton button = (DialogButton) buttonObject;
        scope.backStack.host.showDetails(dialogTitle.text, false, false);
        return Unit.INSTANCE;
    }
}
