/*
 * Fills the widget preview layout in the pin dialog. It hands the icon and text views, the host
 * activity, the request's widget provider info and the dialog to a WidgetPreviewLoader coroutine.
 * That coroutine sets both views later.
 */
package dralalio.launcher.shortcut;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Lambda;
import common.LauncherDialog;
import kotlin.Unit;

import dralalio.launcher.R;

public final class WidgetPreviewBinder extends Lambda implements Function2 {
    public final AddItemActivity hostActivity;

    @Override
    public Object invoke(Object dialogObject, Object viewObject) {
        LauncherDialog dialog = (LauncherDialog) dialogObject;
        View root = (View) viewObject;
        // Unlike the shortcut preview, neither view is set here; both wait for the loader.
        androidx.appcompat.widget.AppCompatImageView iconImageView = root.findViewById(R.id.icon_image_view);
        TextView contentTextView = root.findViewById(R.id.content_text_view);
        BuildersKt.launch(hostActivity,
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new WidgetPreviewLoader(
                        iconImageView,
                        contentTextView,
                        hostActivity,
                        hostActivity.pinItemRequest
                                .getAppWidgetProviderInfo(hostActivity),
                        dialog,
                        null));
        return Unit.INSTANCE;
    }

    public WidgetPreviewBinder(AddItemActivity addItemActivity) {
        super(2);
        hostActivity = addItemActivity;
    }
}
