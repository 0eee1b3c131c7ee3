/*
 * Fills the shortcut preview layout in the pin dialog. It builds a ShortcutLabel from the dialog's
 * component, its app repository and the request's shortcut info. The label text is set right away,
 * while the icon is loaded by a coroutine scoped to the host activity.
 */
package dralalio.launcher.shortcut;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Lambda;
import common.LauncherComponent;
import common.LauncherDialog;
import common.ShortcutLabel;
import common.ShortcutLabelFormatter;
import kotlin.Unit;

import dralalio.launcher.R;

public final class ShortcutPreviewBinder extends Lambda implements Function2 {
    public final AddItemActivity hostActivity;

    @Override
    public Object invoke(Object dialogObject, Object viewObject) {
        LauncherDialog dialog = (LauncherDialog) dialogObject;
        View view = (View) viewObject;
        androidx.appcompat.widget.AppCompatImageView iconImageView = view.findViewById(R.id.icon_image_view);
        TextView contentTextView = view.findViewById(R.id.content_text_view);
        // The label is built from the dialog's component, not the activity's, though both are
        // passed in.
        LauncherComponent component = dialog.component;
        ShortcutLabel shortcutLabel = new ShortcutLabel(component, component.appRepository, hostActivity.pinItemRequest.getShortcutInfo());
        // The text is set synchronously, so it shows before the icon coroutine finishes.
        contentTextView.setText(ShortcutLabelFormatter.Companion.getLabel(shortcutLabel));
        // Scoping the launch to the activity ties the icon load to its lifetime.
        BuildersKt.launch(hostActivity,
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ShortcutIconLoader(iconImageView, dialog, shortcutLabel, null));
        return Unit.INSTANCE;
    }

    public ShortcutPreviewBinder(AddItemActivity addItemActivity) {
        super(2);
        hostActivity = addItemActivity;
    }
}
