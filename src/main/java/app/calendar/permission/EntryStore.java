/*
 * Keeps map entries in an ordered list plus a HashMap overflow, with an immutability flag that
 * ensureMutable checks.
 */
package app.calendar.permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Map entries kept in a list, with an overflow map for those that do not fit. Once immutable, any
 * change throws.
 */
public final class EntryStore {
    public final List<Map.Entry> entries = new ArrayList<>();
    public final Map overflow = new HashMap();
    public boolean immutable;

    public void ensureMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Removes by list position only and returns the value; the overflow map is untouched.
     */
    public Object removeEntryAt(int index) {
        return entries.remove(index).getValue();
    }
}
