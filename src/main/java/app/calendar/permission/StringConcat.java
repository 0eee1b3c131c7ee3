/*
 * The builder is changed in place: it keeps both appended parts after the call returns.
 */
package app.calendar.permission;

public final class StringConcat {

    private StringConcat() {
    }

    /** Appends both parts to the builder and returns the whole text. */
    public static String concat(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }
}
