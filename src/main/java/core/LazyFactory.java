/*
 * Turns a 1-based mode number into Kotlin's LazyThreadSafetyMode and builds the lazy.
 */
package core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Makes the lazies of injected parts. The mode is the case number of Kotlin's lazy(mode):
 * 1 synchronized, 2 publication, 3 none.
 */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static <T> Lazy<T> create(int mode, Function0<? extends T> initializer) {
        // Mode 1 picks values()[0], SYNCHRONIZED; a mode of 0 or 4 throws
        // ArrayIndexOutOfBoundsException.
        return LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer);
    }
}
