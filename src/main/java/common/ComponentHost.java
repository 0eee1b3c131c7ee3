/*
 * Base for holders of the app's LauncherComponent; Dialog fills the field from the application in
 * its constructor.
 */
package common;

/**
 * Holds the app-wide component.
 */
public abstract class ComponentHost {
    public LauncherComponent appComponent;
}
