package dralalio.launcher.icon;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import common.DialogBuilder;
import common.MutableFlag;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the confirmation dialog: title, label and icon preview, OK and Cancel buttons, and the
 * dismiss handler.
 */
public final class ConfirmDialogCallback extends Lambda implements Function1 {
    public final ApplicationInfo $applicationInfo;
    public final MutableFlag $flag;
    public final CharSequence $label;
    public final String $packageName;
    public final PackageInfo $packageInfo;
    public final ApplyIconPackActivity this$0;

    public ConfirmDialogCallback(CharSequence charSequence, ApplyIconPackActivity applyIconPackActivity, ApplicationInfo applicationInfo, MutableFlag mutableFlag, String str, PackageInfo packageInfo) {
        super(1);
        this.$label = charSequence;
        this.this$0 = applyIconPackActivity;
        this.$applicationInfo = applicationInfo;
        this.$flag = mutableFlag;
        this.$packageName = str;
        this.$packageInfo = packageInfo;
    }

    @Override
    public Object invoke(Object o) {
        DialogBuilder.DialogBuilderScope itDialog = (DialogBuilder.DialogBuilderScope) o;
        itDialog.setTitle(R.string.icon_pack_apply);
        IconPreviewBinder contentBinder = new IconPreviewBinder(this.$label, this.this$0, this.$applicationInfo);
        itDialog.contentLayout = R.layout.dialog_content_shortcut_preview;
        itDialog.contentBinder = contentBinder;
        // OK and the dismiss handler share $flag, so saving clears it before the dialog closes and
        // the dismiss handler skips its finish.
        itDialog.positiveButton(R.string.button_okay, 0, 0, false, new SaveIconPackAction(this.$flag, this.$packageName, this.$label, this.$packageInfo, this.this$0));
        // Cancel has no action of its own; the following dismissal sees the flag still set and
        // finishes the activity.
        itDialog.negativeButton(R.string.button_cancel, null);
        itDialog.setOnDismiss(new FinishOnDismissAction(this.$flag, this.this$0));
        return Unit.INSTANCE;
    }
}
