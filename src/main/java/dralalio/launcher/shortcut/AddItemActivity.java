/*
 * Shows a confirmation dialog for a shortcut or app widget pin request sent by another app.
 * onCreate pulls the request from the intent and keeps it only for the shortcut or widget type. It
 * then builds the dialog, whose OK button runs PinRequestAcceptAction and whose dismiss runs
 * FinishOnDismissAction. A preview binder picked by request type fills the dialog body. The
 * finishOnDismiss and savedExtras fields are shared with those actions.
 */
package dralalio.launcher.shortcut;

import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import common.BaseActivity;
import kotlin.jvm.functions.Function1;
import common.DialogBuilder;
import common.ErrorReporter;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.util.SwitchCaseException;
import dralalio.launcher.widget.WidgetManager;

public final class AddItemActivity extends BaseActivity implements WidgetManager.WidgetHost {
    /**
     * Set once in onCreate; after a successful onCreate it is non-null and of shortcut or widget
     * type, which the switches in the dialog code rely on.
     */
    public LauncherApps.PinItemRequest pinItemRequest;
    public ViewGroup rootView;
    /**
     * Cleared by the widget branch of PinRequestAcceptAction so that closing the dialog does not
     * end the activity.
     */
    public boolean finishOnDismiss = true;
    public boolean finishOnPause;
    public Bundle savedExtras;

    @Override
    public int getWindowFlags() {
        // Lets the window lay out past the screen decor limits.
        return WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
    }

    @Override
    public boolean isPinRequestValid() {
        // On an invalid request the activity reports the problem and finishes, and callers get
        // false.
        if (pinItemRequest.isValid()) return true;
        ErrorReporter.report(new RuntimeException("Pin request invalid"), this, null);
        finish();
        return false;
    }

    @Override
    public int getDialogStyle() {
        return 5;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LauncherApps.PinItemRequest pinItemRequest = null;
        // The instanceof test also filters out a missing extra, since null is never an instance.
        if (getIntent().getParcelableExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST) instanceof LauncherApps.PinItemRequest) {
            pinItemRequest = (LauncherApps.PinItemRequest) getIntent().getParcelableExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST);
        }
        // Any other request type is treated the same as a missing request.
        if (pinItemRequest == null || !CollectionsKt.listOf(new Integer[]{LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT, LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET}).contains(pinItemRequest.getRequestType())) {
            pinItemRequest = null;
        }
        this.pinItemRequest = pinItemRequest;
        // Finishing here returns before setTheme and setContentView, so rootView stays null.
        if (pinItemRequest == null) {
            ErrorReporter.report(new RuntimeException("Pin item request null"), this, null);
            finish();
            return;
        }
        // The theme is applied before setContentView so the layout inflates with it.
        setTheme(getAppComponent().themeManager.getThemeResId());
        setContentView(R.layout.empty_activity);
        rootView = findViewById(R.id.root_view);
        final class DialogSetup extends Lambda implements Function1 {
            @Override
            public Object invoke(Object receiver) {
                DialogBuilder.DialogBuilderScope builder = (DialogBuilder.DialogBuilderScope) receiver;
                builder.setTitle(R.string.app_options_add_to_home_screen);
                builder.positiveButton(R.string.button_okay, 0, 0, false, new PinRequestAcceptAction(AddItemActivity.this));
                builder.negativeButton(R.string.button_cancel, null);
                builder.setOnDismiss(new FinishOnDismissAction(AddItemActivity.this));
                // This switch can reach default only if the stored request changes after
                // onCreate's type filter.
                switch (AddItemActivity.this.pinItemRequest.getRequestType()) {
                    case LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT /*1*/:
                        builder.contentLayout = R.layout.dialog_content_shortcut_preview;
                        builder.contentBinder = new ShortcutPreviewBinder(AddItemActivity.this);
                        break;
                    case LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET /*2*/:
                        builder.contentLayout = R.layout.dialog_content_widget_preview;
                        builder.contentBinder = new WidgetPreviewBinder(AddItemActivity.this);
                        break;
                    default:
                        throw new SwitchCaseException(AddItemActivity.this.pinItemRequest.getRequestType());
                }
                return Unit.INSTANCE;
            }

            public DialogSetup() {
                super(1);
            }
        }
        getAppComponent().dialogManager.showButtonDialog(true, false, 5, new DialogSetup());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes false when dismissing any dialog still showing as the activity is torn down.
        getAppComponent().dialogManager.dismissCurrent(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // finishOnPause starts false and is not set by the code here.
        if (this.finishOnPause) {
            finish();
        }
    }
}
