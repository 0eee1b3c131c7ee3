/*
 * navigate only records the destination string, and it accepts null.
 */
package common;

/**
 * Keeps the destination the app last navigated to, such as "details_dialog".
 */
public final class Navigator {
    public String current;

    public void navigate(String destination) {
        current = destination;
    }
}
