/*
 * Wraps a single Entry as a dialog's title, stored unchanged.
 */
package app.calendar.permission;

import common.Entry;

/**
 * The title of a dialog, standing for the entry whose details it opens.
 */
public final class DialogTitle {
    public final Entry text;

    public DialogTitle(Entry text) {
        this.text = text;
    }
}
