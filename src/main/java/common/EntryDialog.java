/*
 * Shows an entry's label as a single TextView, themed by the presenter when it is a Context. The
 * view is kept in the view field so that hide() can remove it.
 */
package common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The details dialog of an entry.
 */
public final class EntryDialog extends Dialog {
    public final Entry entry;

    public EntryDialog(Context context, Entry entry) {
        super(context);
        this.entry = entry;
    }

    @Override
    public View createView(Presenter presenter) {
        TextView label = new TextView(presenter instanceof Context ? (Context) presenter : context);
        label.setText(entry.label);
        view = label;
        return label;
    }
}
