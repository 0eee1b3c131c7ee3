/*
 * Links a screen to its back stack, and the back stack to a DialogManager, so actions reach
 * dialogs through backStack.host.
 */
package app.calendar.permission;

import dralalio.launcher.dialog.DialogManager;

/**
 * What a screen's actions reach: its back stack, whose host shows the dialogs.
 */
public class ScreenScope {
    public final BackStack backStack;

    public ScreenScope(BackStack backStack) {
        this.backStack = backStack;
    }

    public static final class BackStack {
        public final DialogManager host;

        public BackStack(DialogManager host) {
            this.host = host;
        }
    }
}
