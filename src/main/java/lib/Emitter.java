/*
 * A single-method callback that takes one value of type T.
 */
package lib;

/**
 * Receives the values that a collector hands on, such as the button that closed a dialog.
 */
public interface Emitter<T> {
    void emit(T value);
}
