/*
 * Keeps the preferences, together with a loaded flag and a cached pack that lookups share; the
 * AtomicBoolean can be set or cleared from any thread without locking, while cachedIconPack is a
 * plain field.
 */
package common;

import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The icon pack the launcher draws its icons with, as stored in the preferences.
 */
public final class IconPackManager {
    public final SharedPreferences preferences;
    /** False until the stored pack has been read; cleared so that the next lookup reads it again. */
    public final AtomicBoolean loaded = new AtomicBoolean(false);
    /** The pack read last; null until the next lookup. */
    public Object cachedIconPack;

    public IconPackManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
