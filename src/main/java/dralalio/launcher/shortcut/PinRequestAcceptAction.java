/*
 * Runs when the user confirms the pin dialog and branches on the request type. A shortcut request
 * is checked, accepted and handed to a coroutine on the pin controller's scope, and then the
 * launcher's home screen is started. A widget request keeps the activity alive and launches
 * HomeLaunchAction on the app component.
 */
package dralalio.launcher.shortcut;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.view.View;

import common.AcceptPinRequestAction;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import common.ErrorReporter;
import common.HomeLaunchAction;
import kotlin.jvm.internal.Lambda;
import common.LauncherDialog;
import common.PinRequestController;
import kotlin.Unit;

import dralalio.launcher.util.SwitchCaseException;

import java.util.Objects;

public final class PinRequestAcceptAction extends Lambda implements Function2 {
    public final AddItemActivity hostActivity;

    @Override
    public Object invoke(Object dialogObject, Object viewObject) {
        LauncherDialog dialog = (LauncherDialog) dialogObject;
        View view = (View) viewObject;
        // A non-shortcut, non-widget type throws here, but AddItemActivity's onCreate finishes
        // before showing the dialog for any such type.
        switch (hostActivity.pinItemRequest.getRequestType()) {
            case LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT /*1*/:
                PinRequestController controller = hostActivity.getAppComponent().pinRequestController;
                LauncherApps.PinItemRequest pinItemRequest = hostActivity.pinItemRequest;
                // Throws NullPointerException at this point if the app component has no
                // controller.
                Objects.requireNonNull(controller);
                // An invalid request is only reported, not accepted; the home intent below is
                // still started.
                if (!pinItemRequest.isValid()) {
                    ErrorReporter.report(new RuntimeException("Pin request invalid"), controller.context, null);
                } else {
                    // accept() runs before the coroutine starts, so the system has the shortcut by
                    // the time AcceptPinRequestAction works with it.
                    pinItemRequest.accept();
                    BuildersKt.launch(controller.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AcceptPinRequestAction(controller, pinItemRequest, null));
                }
                // setPackage keeps the HOME intent inside this app, and the activity fades out.
                hostActivity.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(hostActivity.getPackageName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), ActivityOptions.makeCustomAnimation(hostActivity, 0, android.R.anim.fade_out).toBundle());
                break;
            case LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET /*2*/:
                // Cleared before anything can dismiss the dialog, so FinishOnDismissAction will
                // not finish the activity while HomeLaunchAction runs.
                hostActivity.finishOnDismiss = false;
                hostActivity.savedExtras = new Bundle();
                BuildersKt.launch(hostActivity.getAppComponent(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HomeLaunchAction(hostActivity, null));
                break;
            default:
                throw new SwitchCaseException(hostActivity.pinItemRequest.getRequestType());
        }
        return Unit.INSTANCE;
    }

    public PinRequestAcceptAction(AddItemActivity addItemActivity) {
        super(2);
        hostActivity = addItemActivity;
    }
}
