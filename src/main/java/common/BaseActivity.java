/*
 * Registers a dialog listener with DialogManager's current slot on resume and removes it on pause,
 * so only a resumed activity hears dialog changes. On resume the current dialog is also offered at
 * once; later dialogs arrive through the slot. show() moves a dialog view into getRootView().
 * Subclasses choose the window flags, dialog style and root view by overriding hooks, and the
 * activity's coroutine scope ends in onDestroy.
 */
package common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.dialog.DialogManager;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The base of the app's activities: applies the window flags, has its own coroutine scope, and
 * while resumed presents DialogManager's current dialog in getRootView() when its kind matches.
 */
public abstract class BaseActivity extends ComponentActivity implements CoroutineScope, Presenter {
    /**
     * MainScope pairs a SupervisorJob with the main dispatcher, so coroutines launched here run on
     * the UI thread until onDestroy cancels them.
     */
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    /**
     * Null means the slot has no dialog, and nothing happens. With a null root, a detached view
     * also matches getParent() and is skipped.
     */
    private final Function1<Dialog, Unit> dialogListener = dialog -> {
        // A dialog still shown in this root from before a pause is not shown a second time.
        if (dialog != null && (dialog.view == null || dialog.view.getParent() != getRootView())) {
            getAppComponent().dialogManager.presentTo(this, dialog);
        }
        return Unit.INSTANCE;
    };

    /**
     * Looks up the component through LauncherApplication on every call instead of caching it.
     */
    public LauncherComponent getAppComponent() {
        return LauncherApplication.Companion.get(this).appComponent;
    }

    /**
     * Added to the window in onCreate; 0 adds no flags.
     */
    public int getWindowFlags() {
        return 0;
    }

    /**
     * The kind of dialogs this activity presents; 7 presents none.
     */
    public int getDialogStyle() {
        return 7;
    }

    public ViewGroup getRootView() {
        // With the default null root, show() returns at once, so an activity must override this to
        // display any dialog.
        return null;
    }

    /**
     * Back in a dialog activity (kind 5) is the user's dismissal of its dialog, as a tap beside it.
     */
    public boolean handleBack() {
        // For any other style, or when dismissIf returns false, this gives false and onBackPressed
        // falls through to the default back handling.
        return getDialogStyle() == 5 && getAppComponent().dialogManager.dismissIf(null, true, 5);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    @Override
    public int kind() {
        // The presenter kind is the dialog style itself, so one override sets both.
        return getDialogStyle();
    }

    @Override
    public void show(View view) {
        ViewGroup rootView = getRootView();
        if (rootView == null) {
            return;
        }
        // A view can have only one parent: without this detach, addView would throw
        // IllegalStateException for a view still held by another root.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        rootView.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(getWindowFlags());
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogManager dialogManager = getAppComponent().dialogManager;
        // Registered before the direct call below, so a change that follows right away is still
        // heard; the copy-on-write list allows this even during a notification.
        dialogManager.getCurrentSlot().listeners.add(dialogListener);
        // Offers the dialog that is already current, since the listener only hears changes made
        // after it was added.
        dialogListener.invoke(dialogManager.currentDialog());
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause so a paused activity gets no more dialogs; the same lambda
        // instance is removed, so the removal matches the one added.
        getAppComponent().dialogManager.getCurrentSlot().listeners.remove(dialogListener);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops any coroutine still running in this activity's scope.
        CoroutineScopeKt.cancel(scope, null);
    }

    @Override
    public void onBackPressed() {
        if (!handleBack()) {
            super.onBackPressed();
        }
    }
}
