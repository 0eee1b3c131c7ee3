/*
 * Holds a ViewTarget cast to View, plus an active flag starting false and a counter starting at
 * zero.
 */
package app.calendar.permission;

import android.view.View;

public final class ViewState {
    public boolean active = false;
    public int counter = 0;
    public final View view;

    public ViewState(ViewTarget viewTarget) {
        this.view = (View) viewTarget;
    }
}
