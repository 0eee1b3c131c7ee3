/*
 * Differs from WidgetHostView only by its type; its constructor just passes the context up.
 */
package common;

import android.content.Context;

/**
 * A widget view the user interacts with in place; the host does not hand it out by id.
 */
public class InteractiveHostView extends WidgetHostView {
    public InteractiveHostView(Context context) {
        super(context);
    }
}
