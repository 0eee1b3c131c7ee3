/*
 * Holds only a display label, fixed at construction; FolderEntry adds a folder item to it.
 */
package common;

/**
 * A launcher entry whose details the details dialog shows.
 */
public class Entry {
    public final CharSequence label;

    public Entry(CharSequence label) {
        this.label = label;
    }
}
