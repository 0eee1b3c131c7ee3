/*
 * classes is an immutable empty list, so any attempt to add to it throws
 * UnsupportedOperationException.
 */
package lib;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * The initializers that must run before KoinInitializer: none.
 */
public final class StartupDependencies {
    public static final List<Class<Initializer<?>>> classes = Collections.emptyList();

    private StartupDependencies() {
    }
}
