/*
 * Appends each logged name to the public events list, keeping duplicates and the order of the
 * calls.
 */
package core;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the app's usage events by name, in order.
 */
public final class EventLogger {
    public final List<String> events = new ArrayList<>();

    public void logEvent(String name) {
        events.add(name);
    }
}
