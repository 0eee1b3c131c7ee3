/*
 * Confirms and applies an icon pack named by the "packageName" intent extra. onCreate resolves
 * that package's PackageInfo and ApplicationInfo and finishes with an error toast if any step
 * fails. Otherwise it loads the label, sets the theme and an empty layout, and shows a
 * confirmation dialog built by ConfirmDialogCallback. A MutableFlag that starts true is shared by
 * the dialog's OK and dismiss handlers, so the activity finishes on cancel but not again after
 * saving.
 */
package dralalio.launcher.icon;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import common.BaseActivity;
import common.DialogBuilder;
import common.MutableFlag;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;

public final class ApplyIconPackActivity extends BaseActivity {
    /**
     * Assigned in onCreate only after every lookup succeeds, so getRootView returns null before
     * that and on each error path.
     */
    public ViewGroup rootView;

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public int getWindowFlags() {
        return WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
    }

    @Override
    public int getDialogStyle() {
        return 5;
    }

    /**
     * Used for every failed lookup in onCreate.
     */
    public final void finishWithError() {
        // Shows a short generic error toast and then closes; callers must return right after so
        // the rest of onCreate is skipped.
        Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra("packageName");
        if (packageName == null) {
            finishWithError();
            return;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            finishWithError();
            return;
        }
        // PackageInfo.applicationInfo can be null, and the label and dialog both need it, so it is
        // checked like the failed lookups.
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo == null) {
            finishWithError();
            return;
        }
        CharSequence label = applicationInfo.loadLabel(getPackageManager());
        // The theme is applied before setContentView so the empty layout is inflated with it.
        setTheme(getAppComponent().themeProvider.getThemeRes());
        setContentView(R.layout.empty_activity);
        this.rootView = (ViewGroup) findViewById(R.id.root_view);
        // Cleared once the icon pack is applied; while set, dismissing the dialog finishes the activity.
        MutableFlag finishOnDismiss = new MutableFlag();
        finishOnDismiss.value = true;
        getAppComponent().dialogManager.showDialog(new DialogBuilder(this, true, new ConfirmDialogCallback(label, this, applicationInfo, finishOnDismiss, packageName, packageInfo)), false, 5);
    }
}
