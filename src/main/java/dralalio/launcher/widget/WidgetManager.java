/*
 * Holds nothing but the nested WidgetHost interface and has no members of its own.
 */
package dralalio.launcher.widget;

public final class WidgetManager {
    /**
     * An activity that adds a widget and can tell whether its pin request still holds.
     */
    public interface WidgetHost {
        boolean isPinRequestValid();
    }
}
