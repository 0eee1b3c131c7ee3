/*
 * A no-argument action; WidgetController runs it through runCallback.
 */
package common;

public interface Callback {
    void run();
}
