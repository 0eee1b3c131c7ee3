package app.calendar.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentFactory {

    private IntentFactory() {
    }

    /**
     * A view of the store listing of the package.
     */
    public static Intent createMarketIntent(Context context, String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }
}
