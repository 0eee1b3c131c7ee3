/*
 * The three buttons a dialog can report a press on.
 */
package dralalio.launcher.dialog;

public enum DialogButton {
	POSITIVE,
	NEGATIVE,
	NEUTRAL;

	private DialogButton() {
	}
}
