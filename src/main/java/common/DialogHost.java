/*
 * Has no members of its own; it sits between ComponentHost and LauncherDialog, so dialogs inherit
 * appComponent.
 */
package common;

public abstract class DialogHost extends ComponentHost {
}
