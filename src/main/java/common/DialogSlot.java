/*
 * set stores the new value and then calls every registered listener with it, in registration
 * order, on the caller's thread.
 */
package common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the current dialog and tells the listeners (the presenters) when it changes.
 */
public final class DialogSlot<T> {
    /**
     * Copy-on-write, so listeners can be added or removed during set's loop, as BaseActivity does
     * on resume and pause; the loop sees the list as it was when it began.
     */
    public final List<Function1<T, Unit>> listeners = new CopyOnWriteArrayList<>();
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        for (Function1<T, Unit> listener : listeners) {
            listener.invoke(value);
        }
    }
}
