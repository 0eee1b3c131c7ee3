/*
 * Declares type parameters K and V but holds no fields or methods.
 */
package app.calendar.permission;

public final class GenericPair<K, V> {
}
