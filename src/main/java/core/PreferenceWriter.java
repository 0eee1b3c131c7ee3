/*
 * apply() updates the in-memory preferences at once and writes to disk in the background, so the
 * call never blocks on storage.
 */
package core;

import android.content.SharedPreferences;

/**
 * Writes one preference and applies it.
 */
public final class PreferenceWriter {
    private PreferenceWriter() {
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
