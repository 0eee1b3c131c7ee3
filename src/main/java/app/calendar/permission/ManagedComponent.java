/*
 * Base class that only keeps the factory it came from, as an unchanging field.
 */
package app.calendar.permission;

/**
 * A component made by a ComponentFactory.
 */
public abstract class ManagedComponent {
    public final ComponentFactory factory;

    public ManagedComponent(ComponentFactory factory) {
        this.factory = factory;
    }
}
