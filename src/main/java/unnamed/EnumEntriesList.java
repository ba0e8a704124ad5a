/*
 * Read-only random-access list over a fixed array of enum constants. Lookups use a constant's
 * ordinal as its index and compare that one slot by identity, so contains, indexOf and lastIndexOf
 * need no scan. Java serialization goes through a proxy object: writeReplace emits it and
 * readObject rejects the direct form.
 */
package unnamed;

import kotlin.collections.AbstractList;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumEntriesList extends AbstractList implements ExtendedList3, RandomAccess, Serializable {
    private final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        super();
        // Dereferences entries so that a null array fails here, at construction.
        entries.getClass();
        this.entries = entries;
    }

    private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        return new kotlin.enums.EnumEntriesSerializationProxy(entries);
    }

    @Override
    public final int getSize() {
        return entries.length;
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof Enum)) {
            return false;
        }
        Enum e = (Enum) o;
        Enum[] entries = this.entries;
        // For a constant with ordinal 2, this matches only if entries[2] is that same instance.
        return (Enum) ArrayUtils.getOrNull(e.ordinal(), entries) == e;
    }

    @Override
    public final Object get(int i) {
        Enum[] entries = this.entries;
        int length = entries.length;
        if (i >= 0 && i < length) {
            return entries[i];
        }
        // For i = 5 on three entries, the message reads "index: 5, size: 3".
        ErrorThrower.throwIndexOutOfBounds(StringBuilders.concat5("index: ", i, ", size: ", length, ""));
        return null;
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        Enum e = (Enum) o;
        int ordinal = e.ordinal();
        if ((Enum) ArrayUtils.getOrNull(ordinal, entries) == e) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        Enum e = (Enum) o;
        int ordinal = e.ordinal();
        // Same single-slot check as indexOf, so both return the ordinal or -1.
        if ((Enum) ArrayUtils.getOrNull(ordinal, entries) == e) {
            return ordinal;
        }
        return -1;
    }
}
