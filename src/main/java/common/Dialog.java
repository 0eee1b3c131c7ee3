/*
 * The constructor looks up the application's component. Subclasses build and record their view in
 * createView, and hide() detaches that view from whatever parent holds it. DialogBuilder extends
 * hide() to run its closing handlers after the detach.
 */
package common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import dralalio.launcher.core.LauncherApplication;
import lib.DialogScope;

/**
 * A dialog of DialogManager. Its priority is the kind of presenter that may show it, 0 for any.
 */
public abstract class Dialog extends LauncherDialog implements DialogScope {
    public final Context context;
    public int priority;
    public View view;

    public Dialog(Context context) {
        this.context = context;
        // Both inherited fields get the same component instance, taken from the application for
        // the given context.
        this.component = LauncherApplication.Companion.get(context).appComponent;
        this.appComponent = component;
    }

    /**
     * Always true here; a subclass overrides it to give another answer.
     */
    public boolean canDismiss() {
        return true;
    }

    public void hide() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Cleared even when the view had no parent, so BaseActivity's listener sees a null view
        // and presents the dialog again.
        view = null;
    }

    /**
     * Builds the view for the presenter and keeps it in view, so that hide() can remove it.
     */
    public abstract View createView(Presenter presenter);
}
