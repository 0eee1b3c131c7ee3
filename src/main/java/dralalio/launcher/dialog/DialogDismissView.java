/*
 * An invisible view that takes every touch and reports a click only when the finger lifts without
 * moving past the touch slop.
 */
package dralalio.launcher.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogDismissView extends View {

    /**
     * The system's touch slop in pixels, scaled for screen density.
     */
    public final float touchSlop;
    public float downX;
    public float downY;
    public boolean tapPending;

    public DialogDismissView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        touchSlop = (ViewConfiguration.get(context)).getScaledTouchSlop();
        // Skips onDraw, because the view only captures touches.
        setWillNotDraw(true);
    }

    // Clicks only when the finger is lifted without having moved past the touch slop.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapPending = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each axis is checked on its own; with a slop of 24, a move from (100,100) to
                // (110,130) cancels the tap because dy is 30.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    tapPending = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tapPending) performClick();
                break;
        }
        // Returning true on ACTION_DOWN makes the view receive the following MOVE and UP events.
        return true;
    }
}
