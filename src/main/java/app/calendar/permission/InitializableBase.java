/*
 * Component base class that allows initialization only once and records, in the shared InitStats
 * counters, how many instances were created and how many initialized successfully.
 */
package app.calendar.permission;

public abstract class InitializableBase extends ManagedComponent {

    public boolean initialized;

    public InitializableBase(ComponentFactory factory) {
        super(factory);
        InitStats.createdCount++;
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // onInitialize runs before the counter and flag change, so if it throws, nothing is
        // recorded and initialize can be called again.
        onInitialize();
        InitStats.initializedCount++;
        this.initialized = true;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean onInitialize();
}
