/*
 * Wraps a non-null name as a value object whose equality, hash and text form all derive from that
 * name.
 */
package app.calendar.permission;

import java.util.Objects;

public final class NamedEncoding {
    public final String name;

    public NamedEncoding(String name) {
        Objects.requireNonNull(name, "name is null");
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedEncoding)) {
            return false;
        }
        return this.name.equals(((NamedEncoding) obj).name);
    }

    @Override
    public final int hashCode() {
        // Equal names give equal hashes, as equals requires; the XOR with 1000003 only shifts the
        // value.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return StringConcat.concat(StringBuilderFactory.create("Encoding{name=\""), this.name, "\"}");
    }
}
