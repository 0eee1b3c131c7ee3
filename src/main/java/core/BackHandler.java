/*
 * onBack only sets left to true, and nothing here sets it back to false.
 */
package core;

/**
 * Told when back leaves the settings, with no page left to go back to.
 */
public final class BackHandler {
    public boolean left;

    public void onBack() {
        left = true;
    }
}
