/*
 * Acts as a one-argument Kotlin function that receives DialogBuilder's setup scope. It sets the
 * changelog title and adds one positive button, and that button reports acceptance to the stored
 * VersionStep.
 */
package app.calendar.permission;

import common.DialogBuilder;
import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a changelog step's dialog: its OK button accepts the step.
 */
public final class VersionStepAction extends Lambda implements Function1 {

    public final UpdatePromptController.VersionStep step;

    public VersionStepAction(UpdatePromptController.VersionStep step) {
        super(1);
        this.step = step;
    }

    @Override
    public Object invoke(Object o) {
        DialogBuilder.DialogBuilderScope scope = (DialogBuilder.DialogBuilderScope) o;
        scope.setTitle(R.string.changelog_title);
        // All five arguments are passed from Java. With no icon or color, and keepOpen false,
        // DialogBuilder runs onAccepted(true) and then dismisses the dialog.
        scope.positiveButton(R.string.button_okay, 0, 0, false, (dialog, view) -> {
            step.onAccepted(true);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
