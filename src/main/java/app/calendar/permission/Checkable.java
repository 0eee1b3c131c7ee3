/*
 * Declares a single boolean check for implementers to answer on demand.
 */
package app.calendar.permission;

public interface Checkable {
    boolean check();
}
