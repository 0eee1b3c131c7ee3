/*
 * A mutable holder that lambdas can share and reassign; it holds any object, or null.
 */
package app.calendar.permission;

/**
 * A value that is shared by reference.
 */
public final class ValueRef {
    public Object value;
}
