/*
 * An Entry that also carries an Item holding one integer type; both are fixed at construction. The
 * static nested Item needs no enclosing entry.
 */
package common;

/**
 * An entry that stands for a folder; its item's type tells what kind of folder it is.
 */
public final class FolderEntry extends Entry {
    public final Item item;

    public FolderEntry(CharSequence label, Item item) {
        super(label);
        this.item = item;
    }

    public static final class Item {
        public final int type;

        public Item(int type) {
            this.type = type;
        }
    }
}
