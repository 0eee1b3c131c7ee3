package dralalio.launcher.shortcut;

import android.view.View;
import android.widget.TextView;

import common.BiActionFunction;
import common.CoroutineLauncher;
import common.LambdaBase;
import common.LauncherDialog;
import common.UnitValue;

import dralalio.launcher.R;

public final class WidgetPreviewBinder extends LambdaBase implements BiActionFunction {
    public final AddItemActivity hostActivity;

    @Override
    public Object invoke(Object dialogObject, Object viewObject) {
        LauncherDialog dialog = (LauncherDialog) dialogObject;
        View root = (View) viewObject;
        // Both ids must exist in dialog_content_widget_preview, or these lookups return null.
        androidx.appcompat.widget.AppCompatImageView iconImageView = root.findViewById(R.id.icon_image_view);
        TextView contentTextView = root.findViewById(R.id.content_text_view);
        CoroutineLauncher.launch(hostActivity,
                null,
                0,
                new WidgetPreviewLoader(
                        iconImageView,
                        contentTextView,
                        hostActivity,
                        hostActivity.pinItemRequest
                                .getAppWidgetProviderInfo(hostActivity),
                        dialog,
                        null),
                3,
                null);
        return UnitValue.INSTANCE;
    }

    public WidgetPreviewBinder(AddItemActivity addItemActivity) {
        super(2);
        hostActivity = addItemActivity;
    }
}
