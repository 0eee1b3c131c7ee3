/*
 * Adapts a two-argument Kotlin function so that invoking it opens a button dialog through the
 * owning UpdatePromptController. It forwards the stored VersionStep callback wrapped in a
 * VersionStepAction.
 */
package app.calendar.permission;

import android.view.View;

import dralalio.launcher.dialog.DialogManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DialogAction extends Lambda implements Function2 {
    public final UpdatePromptController owner;
    public final UpdatePromptController.VersionStep callback;

    public DialogAction(UpdatePromptController updatePromptController, UpdatePromptController.VersionStep callback) {
        super(2);
        this.owner = updatePromptController;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Both arguments are cast, so callers must pass a PromptItem and a View or a
        // ClassCastException follows; neither value is used afterwards.
        PromptItem promptItem = (PromptItem) first;
        View clickedView = (View) second;
        owner.components.dialogManager.showButtonDialog(true, false, 0,
                new VersionStepAction(callback));
        return Unit.INSTANCE;
    }
}
