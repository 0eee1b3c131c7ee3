/*
 * Stores all pinned shortcuts as one string set under a single key, in a private preferences file.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;

import java.util.HashSet;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

/**
 * Keeps the app's own store of pinned items: shortcuts that were accepted from pin requests, one
 * "package/id" entry each.
 */
public final class PinRequestController {
    public final Context context;
    public final CoroutineScope scope;
    public final SharedPreferences store;

    public PinRequestController(Context context, CoroutineScope scope) {
        this.context = context;
        this.scope = scope;
        this.store = context.getSharedPreferences("pinned_items", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new empty set when nothing is stored. The set that preferences return must not be
     * modified, so addShortcut copies it first.
     */
    public Set<String> getPinnedShortcuts() {
        return store.getStringSet("shortcuts", new HashSet<>());
    }

    public void addShortcut(ShortcutInfo info) {
        // Example: package p with id s adds "p/s"; pinning the same shortcut again leaves the set
        // unchanged.
        Set<String> shortcuts = new HashSet<>(getPinnedShortcuts());
        shortcuts.add(info.getPackage() + "/" + info.getId());
        // apply updates the in-memory value at once and writes it to disk in the background.
        store.edit().putStringSet("shortcuts", shortcuts).apply();
    }
}
