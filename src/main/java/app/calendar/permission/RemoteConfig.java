/*
 * Typed lookups over a plain map of values, plus a list of listeners; the typed getters cast
 * whatever is stored.
 */
package app.calendar.permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the remote config service, which this build does not have: nothing fills its values
 * here. It answers from the values the app holds (none by default) and keeps its listeners.
 */
public final class RemoteConfig {

    public final Map<String, Object> values = new HashMap<>();
    public final List<Object> listeners = new ArrayList<>();

    public Long getLong(String key) {
        // Returns null for a missing key, and throws ClassCastException when the stored value is
        // not a Long.
        return (Long) values.get(key);
    }

    public String getString(String key) {
        return (String) values.get(key);
    }

    @SuppressWarnings("unchecked")
    public List<Integer> getIntList(String key, List<Integer> defaultValue) {
        // Because of containsKey, a key stored with null returns null, not the default. The list
        // cast is unchecked, so wrong element types fail only when the elements are read.
        return values.containsKey(key) ? (List<Integer>) values.get(key) : defaultValue;
    }
}
