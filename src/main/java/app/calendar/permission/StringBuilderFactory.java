/*
 * Starts a new StringBuilder from the given text, so callers need not call its constructor
 * themselves.
 */
package app.calendar.permission;

public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
