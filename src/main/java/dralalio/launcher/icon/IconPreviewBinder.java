/*
 * Binds the confirm dialog's preview layout. It writes the app label into the text view and starts
 * a coroutine, launched on the activity as its scope, that fills the image view through
 * IconPreviewLoader.
 */
package dralalio.launcher.icon;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import common.DialogHost;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class IconPreviewBinder extends Lambda implements Function2 {
    public final ApplyIconPackActivity activity;
    public final ApplicationInfo applicationInfo;
    /**
     * The label loaded in onCreate, shown as the dialog's body text next to the icon preview.
     */
    public final CharSequence contentText;

    public IconPreviewBinder(CharSequence contentText, ApplyIconPackActivity activity, ApplicationInfo applicationInfo) {
        super(2);
        this.contentText = contentText;
        this.activity = activity;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public Object invoke(Object receiver, Object view) {
        invoke((DialogHost) receiver, (View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(DialogHost host, View view) {
        // Both views must exist in dialog_content_shortcut_preview. The image view is looked up
        // first because it is handed to the loader started below, together with the
        // ApplicationInfo and the activity.
        AppCompatImageView iconImageView = (AppCompatImageView) view.findViewById(R.id.icon_image_view);
        ((TextView) view.findViewById(R.id.content_text_view)).setText(this.contentText);
        // Loads the icon pack's icon into the preview in the background.
        BuildersKt.launch(this.activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IconPreviewLoader(iconImageView, this.applicationInfo, this.activity, null));
    }
}
