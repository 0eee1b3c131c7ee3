/*
 * Adds the component field, which Dialog's constructor sets together with appComponent.
 */
package common;

public abstract class LauncherDialog extends DialogHost {
    public LauncherComponent component;
}
