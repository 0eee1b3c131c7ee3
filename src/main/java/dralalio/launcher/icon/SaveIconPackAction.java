/*
 * Handles OK in the confirm dialog. It stores the chosen pack's package name, label and long
 * version code in the IconPackManager preferences, resets the manager's loaded state and cached
 * pack, and creates an ALL_ICONS IconEvent. It then starts this app's home screen and finishes the
 * activity.
 */
package dralalio.launcher.icon;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;

import common.DialogHost;
import common.IconEvent;
import common.IconPackManager;
import common.MutableFlag;
import androidx.core.content.pm.PackageInfoCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SaveIconPackAction extends Lambda implements Function2 {
    public final ApplyIconPackActivity activity;
    public final MutableFlag flag;
    public final CharSequence label;
    public final String packageName;
    public final PackageInfo packageInfo;

    public SaveIconPackAction(MutableFlag flag, String packageName, CharSequence label, PackageInfo packageInfo, ApplyIconPackActivity activity) {
        super(2);
        this.flag = flag;
        this.packageName = packageName;
        this.label = label;
        this.packageInfo = packageInfo;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object receiver, Object view) {
        invoke((DialogHost) receiver, (View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(DialogHost host, View view) {
        // Cleared first so the dismiss handler, which runs when the dialog closes, does not finish
        // the activity a second time.
        this.flag.value = false;
        String label = this.label.toString();
        // PackageInfoCompat returns the plain versionCode on older platforms and the combined long
        // version code on newer ones.
        long versionCode = PackageInfoCompat.getLongVersionCode(this.packageInfo);
        IconPackManager iconPackManager = host.appComponent.iconPackManager;
        // Reset together with cachedIconPack below, so the manager no longer treats the previous
        // pack as loaded.
        iconPackManager.loaded.set(false);
        SharedPreferences.Editor editor = iconPackManager.preferences.edit();
        editor.putString("dralalio.launcher.key.ICON_PACK_PACKAGE", packageName);
        editor.putString("dralalio.launcher.key.ICON_PACK_LABEL", label);
        editor.putLong("dralalio.launcher.key.ICON_PACK_VERSION", versionCode);
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // values for readers in this process.
        editor.apply();
        iconPackManager.cachedIconPack = null;
        new IconEvent(IconEvent.Type.ALL_ICONS, true);
        // Go back to the launcher's home screen.
        ActivityOptions options = ActivityOptions.makeCustomAnimation(this.activity, 0, android.R.anim.fade_out);
        // setPackage limits the HOME intent to this app, so no chooser between installed home apps
        // appears.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(this.activity.getPackageName());
        // NEW_TASK lets the home activity start in its own task; the options give it no enter
        // animation and fade this activity out.
        this.activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), options.toBundle());
        this.activity.finish();
    }
}
