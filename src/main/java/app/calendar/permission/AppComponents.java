/*
 * Copies what is needed out of a LauncherComponent once, at construction, so later changes to the
 * component's fields are not seen here. Only the RemoteConfig is not taken from the component;
 * each instance creates its own.
 */
package app.calendar.permission;

import android.content.Context;
import android.content.SharedPreferences;

import common.LauncherComponent;
import dralalio.launcher.dialog.DialogManager;
import kotlinx.coroutines.CoroutineScope;

/**
 * What UpdatePromptController works with, taken from the app component.
 */
public final class AppComponents {

    public final LauncherComponent appComponent;
    public final Context context;
    public final SharedPreferences preferences;
    public final PromptDispatcher dispatcher;
    public final RemoteConfig remoteConfig = new RemoteConfig();
    public final DialogManager dialogManager;
    public final CoroutineScope scope;

    public AppComponents(LauncherComponent appComponent) {
        this.appComponent = appComponent;
        this.context = appComponent.context;
        this.preferences = appComponent.preferences;
        this.dispatcher = appComponent.promptDispatcher;
        this.dialogManager = appComponent.dialogManager;
        // The component itself is the coroutine scope, so work launched on scope shares the
        // component's context and cancellation.
        this.scope = appComponent;
    }
}
