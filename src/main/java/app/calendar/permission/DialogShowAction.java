package app.calendar.permission;

import dralalio.launcher.dialog.DialogButton;
import dralalio.launcher.dialog.DialogManager;

public final class DialogShowAction extends LambdaBase implements BiActionFunction {

    public final DialogTitle dialogTitle;

    public DialogShowAction(DialogTitle dialogTitle) {
        super(2);
        this.dialogTitle = dialogTitle;
    }

    /**
     * Expects a Screen and a DialogButton; any other argument type throws ClassCastException.
     * Always returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o, Object o1) {
        ScreenScope scope = (Screen) o;
        DialogButton button = (DialogButton) o1;
        DialogManager.showDialog(scope.backStack.host, dialogTitle.text, false, false, 2);
        return Unit.INSTANCE;
    }
}
