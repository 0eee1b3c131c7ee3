/*
 * Walks an EntryStore in two phases: first the indexed entries of its list, then the entries of
 * its overflow map through one lazily created iterator. position is the index of the last returned
 * item, counting past the list end during the overflow phase. nextCalled allows at most one remove
 * per next.
 */
package app.calendar.permission;

import java.util.Iterator;
import java.util.Map;

public final class LazyEntryIterator implements Iterator {
    public Iterator<Map.Entry> overflowIterator;
    public boolean nextCalled;
    public final EntryStore store;
    public int position;

    public LazyEntryIterator(EntryStore entryStore) {
        this.store = entryStore;
        this.position = -1;
    }

    @Override
    public final boolean hasNext() {
        // Example with two list entries: at position 1 the index test fails, so the answer comes
        // from the overflow iterator, while an empty overflow short-circuits to false without
        // creating it.
        return this.position + 1 < this.store.entries.size() || !this.store.overflow.isEmpty() ? !(this.position + 1 >= this.store.entries.size() && !getOverflowIterator().hasNext()) : false;
    }

    @Override
    public final Object next() {
        this.nextCalled = true;
        int i = this.position + 1;
        this.position = i;
        return i < this.store.entries.size() ? (Map.Entry) this.store.entries.get(this.position) : (Map.Entry) getOverflowIterator().next();
    }

    @Override
    public final void remove() {
        if (!this.nextCalled) {
            throw new IllegalStateException("remove() was called before next()");
        }
        this.nextCalled = false;
        this.store.ensureMutable();
        if (this.position >= this.store.entries.size()) {
            getOverflowIterator().remove();
            return;
        }
        int removed = this.position;
        // Stepping position back one makes the next call to next read index removed again, the
        // slot the following entry is expected to occupy after removal.
        this.position = removed - 1;
        this.store.removeEntryAt(removed);
    }

    // Entries that do not fit in the list are iterated lazily from the overflow map.
    public final Iterator<Map.Entry> getOverflowIterator() {
        if (this.overflowIterator == null) {
            this.overflowIterator = this.store.overflow.entrySet().iterator();
        }
        return this.overflowIterator;
    }
}
