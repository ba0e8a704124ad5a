/*
 * An immutable pairing of a Class with a ValueAdapter, both set at construction.
 */
package unnamed;

public final class TypeAdapterEntry {
    public final ValueAdapter adapter;
    public final Class type;

    public TypeAdapterEntry(Class cls, ValueAdapter valueAdapter) {
        this.adapter = valueAdapter;
        this.type = cls;
    }
}
