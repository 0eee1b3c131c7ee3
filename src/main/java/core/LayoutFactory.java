/*
 * Swaps TextView tags for CustomTextView during inflation. The four-argument onCreateView decides,
 * and the three-argument one delegates to it with a null parent.
 */
package core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import dralalio.launcher.text.CustomTextView;

/**
 * The app's inflater factory, as AppCompat's is: a TextView in the activity's layouts becomes the
 * app's CustomTextView (the app's font); every other tag is left to the inflater.
 */
public final class LayoutFactory implements LayoutInflater.Factory2 {
    /**
     * The activity argument is not kept, so the factory holds no state.
     */
    public LayoutFactory(Activity activity) {
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // A null return makes LayoutInflater create the view itself. The match is exact, so an
        // android.widget.TextView tag is not swapped.
        return "TextView".equals(name) ? new CustomTextView(context, attrs) : null;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
