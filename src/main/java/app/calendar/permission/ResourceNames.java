/*
 * Resolves the package that owns the app's resources and looks up string resources by name there.
 * It returns null rather than throwing when a string is absent.
 */
package app.calendar.permission;

import android.content.Context;
import android.content.res.Resources;

import dralalio.launcher.R;

public final class ResourceNames {
    public static String getResourcePackageName(Context context) {
        String resourcePackageName;
        try {
            resourcePackageName = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException unused) {
            resourcePackageName = context.getPackageName();
        }
        return resourcePackageName;
    }

    public static final String getStringOrNull(String name, Resources resources, String packageName) {
        // getIdentifier returns 0 for an unknown name, so that case and a later NotFoundException
        // both end in null.
        int identifier = resources.getIdentifier(name, "string", packageName);
        if (identifier != 0) {
            try {
                return resources.getString(identifier);
            } catch (Resources.NotFoundException unused) {
            }
        }
        return null;
    }
}
