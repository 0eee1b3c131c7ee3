/*
 * Loads the titles of coming calendar events with one provider query and publishes them as a new
 * list. Callers read events after calling reload.
 */
package app.calendar.permission;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The coming events, read from the calendar provider. Empty until the first reload.
 */
public final class CalendarEventSource {
    private final ContentResolver resolver;
    /** Titles of the events that start from now on, earliest first. */
    public List<String> events = new ArrayList<>();

    public CalendarEventSource(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Reads the coming events again; the provider must be readable, i.e. the permission granted.
     */
    public void reload() {
        List<String> titles = new ArrayList<>();
        // Selects events whose DTSTART is at or after the current time in milliseconds, earliest
        // first. A query that throws leaves events as it was.
        try (Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE},
                CalendarContract.Events.DTSTART + " >= ?",
                new String[]{String.valueOf(System.currentTimeMillis())},
                CalendarContract.Events.DTSTART + " ASC")) {
            // The provider may answer null, which gives an empty list; try-with-resources skips
            // closing a null cursor.
            while (cursor != null && cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        }
        // The whole list is swapped at the end, so a reader never sees a half-filled list.
        events = titles;
    }
}
