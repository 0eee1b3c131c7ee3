/*
 * Opens a URL with a view intent after passing it through IntentFlags.apply; startActivity throws
 * ActivityNotFoundException when no app handles it.
 */
package app.calendar.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UrlOpener {

    private UrlOpener() {
    }

    public static void open(Context context, String url) {
        context.startActivity(IntentFlags.apply(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), false));
    }
}
