package dralalio.launcher.shortcut;

import android.view.View;
import android.widget.TextView;

import common.BiActionFunction;
import common.CoroutineLauncher;
import common.LambdaBase;
import common.LauncherComponent;
import common.LauncherDialog;
import common.ShortcutLabel;
import common.ShortcutLabelFormatter;
import common.UnitValue;

import dralalio.launcher.R;

public final class ShortcutPreviewBinder extends LambdaBase implements BiActionFunction {
    public final AddItemActivity hostActivity;

    @Override
    public Object invoke(Object dialogObject, Object viewObject) {
        LauncherDialog dialog = (LauncherDialog) dialogObject;
        View view = (View) viewObject;
        androidx.appcompat.widget.AppCompatImageView iconImageView = view.findViewById(R.id.icon_image_view);
        TextView contentTextView = view.findViewById(R.id.content_text_view);
        // Uses the dialog's component, not the activity's.
        LauncherComponent component = dialog.component;
        ShortcutLabel shortcutLabel = new ShortcutLabel(component, component.appRepository, hostActivity.pinItemRequest.getShortcutInfo());
        // The label is set at once. Only the icon loads in the background, scoped to the activity.
        contentTextView.setText(ShortcutLabelFormatter.Companion.getLabel(shortcutLabel));
        CoroutineLauncher.launch(hostActivity,
                null,
                0,
                new ShortcutIconLoader(iconImageView, dialog, shortcutLabel, null),
                3,
                null);
        return UnitValue.INSTANCE;
    }

    public ShortcutPreviewBinder(AddItemActivity addItemActivity) {
        super(2);
        hostActivity = addItemActivity;
    }
}
