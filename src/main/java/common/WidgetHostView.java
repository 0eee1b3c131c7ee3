/*
 * An AppWidgetHostView that carries a WidgetController, which stays null until it is assigned.
 */
package common;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

public class WidgetHostView extends AppWidgetHostView {
    public WidgetController controller;

    public WidgetHostView(Context context) {
        super(context);
    }
}
