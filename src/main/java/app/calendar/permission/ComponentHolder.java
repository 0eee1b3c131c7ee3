/*
 * Keeps one static Koin reference beside a static lock object; it cannot be instantiated.
 */
package app.calendar.permission;

import org.koin.core.Koin;

/**
 * Holds the app's one Koin, which KoinInitializer starts.
 */
public final class ComponentHolder {
    public static final Object lock = new Object();
    public static Koin instance;

    private ComponentHolder() {
    }
}
