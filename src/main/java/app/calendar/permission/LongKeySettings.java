/*
 * Stores boolean flags in SharedPreferences and turns each long key into its decimal string; key
 * -5 becomes "-5".
 */
package app.calendar.permission;

import android.content.SharedPreferences;

/**
 * Boolean settings under long keys, kept in the given preferences under the key's decimal text.
 */
public final class LongKeySettings {
    private final SharedPreferences preferences;

    public LongKeySettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void put(long key, boolean value) {
        // apply updates the in-memory value at once and writes to disk asynchronously.
        preferences.edit().putBoolean(String.valueOf(key), value).apply();
    }
}
