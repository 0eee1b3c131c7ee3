/*
 * Checks whether this package currently answers the home intent. If it does not, it asks the
 * system to make it the home app: through the role API where the home role is available, otherwise
 * through the home settings screen.
 */
package app.calendar.permission;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

/**
 * Whether this app is the default home screen, and the request to make it so.
 */
public final class DefaultLauncherHelper {

    public static final DefaultLauncherHelper INSTANCE = new DefaultLauncherHelper();

    private DefaultLauncherHelper() {
    }

    public boolean isDefaultLauncher(Context context) {
        // Flags 0 resolve to the activity that the home intent would start now; a null result
        // counts as not default.
        ResolveInfo resolveInfo = context.getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
        return resolveInfo != null && context.getPackageName().equals(resolveInfo.activityInfo.packageName);
    }

    /**
     * Asks for the home role from the view's activity where the system offers it, else opens the home
     * settings.
     */
    public void requestDefault(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            // RoleManager exists only from Q, and even there the home role may be unavailable,
            // which falls through to settings. view.getContext() must be an Activity, or the cast
            // throws ClassCastException.
            if (roleManager.isRoleAvailable(RoleManager.ROLE_HOME)) {
                ((Activity) view.getContext()).startActivityForResult(
                        roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME), 0);
                // Returning here keeps the settings screen from also opening.
                return;
            }
        }
        // context need not be an activity, so the settings intent gets the new-task flags from
        // IntentFlags.apply, without clearing the task.
        context.startActivity(IntentFlags.apply(new Intent(Settings.ACTION_HOME_SETTINGS), false));
    }
}
