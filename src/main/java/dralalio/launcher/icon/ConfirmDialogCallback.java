/*
 * Fills in the confirm dialog when the DialogBuilder invokes it with its scope: a title, a preview
 * layout bound by IconPreviewBinder, OK wired to SaveIconPackAction, a plain Cancel and a dismiss
 * handler. The same MutableFlag instance goes to both the save and dismiss actions, and that is
 * how they agree on whether the activity still has to finish.
 */
package dralalio.launcher.icon;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import common.DialogBuilder;
import common.MutableFlag;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfirmDialogCallback extends Lambda implements Function1 {
    public final ApplicationInfo applicationInfo;
    public final MutableFlag flag;
    public final CharSequence label;
    public final String packageName;
    public final PackageInfo packageInfo;
    public final ApplyIconPackActivity activity;

    /**
     * Carries the results onCreate already looked up, so the dialog actions make no second
     * PackageManager query.
     */
    public ConfirmDialogCallback(CharSequence label, ApplyIconPackActivity activity, ApplicationInfo applicationInfo, MutableFlag flag, String packageName, PackageInfo packageInfo) {
        super(1);
        this.label = label;
        this.activity = activity;
        this.applicationInfo = applicationInfo;
        this.flag = flag;
        this.packageName = packageName;
        this.packageInfo = packageInfo;
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be the builder scope; any other type fails this cast with
        // ClassCastException.
        DialogBuilder.DialogBuilderScope builder = (DialogBuilder.DialogBuilderScope) receiver;
        builder.setTitle(R.string.icon_pack_apply);
        IconPreviewBinder contentBinder = new IconPreviewBinder(this.label, this.activity, this.applicationInfo);
        builder.contentLayout = R.layout.dialog_content_shortcut_preview;
        builder.contentBinder = contentBinder;
        // OK and the dismiss handler share flag, so saving clears it before the dialog closes and
        // the dismiss handler skips its finish.
        builder.positiveButton(R.string.button_okay, 0, 0, false, new SaveIconPackAction(this.flag, this.packageName, this.label, this.packageInfo, this.activity));
        // Cancel has no action of its own; closing the dialog leaves the flag true, so the dismiss
        // handler finishes the activity.
        builder.negativeButton(R.string.button_cancel, null);
        builder.setOnDismiss(new FinishOnDismissAction(this.flag, this.activity));
        return Unit.INSTANCE;
    }
}
