/*
 * Pairs a ValueSource key with the fixed type KeyTypes.TYPE. read casts its argument to
 * ValueReader, rejects null and returns readValue, so any other ValueBase type throws
 * ClassCastException.
 */
package unnamed;

public final class TypedKey extends TypedKeyBase {
    public final ValueSource key;

    public TypedKey(ValueSource key) {
        this.key = key;
    }

    @Override
    public final ValueSource getKey() {
        return this.key;
    }

    @Override
    public final ValueBase getTypeInfo() {
        return KeyTypes.TYPE;
    }

    @Override
    public final Object read(ValueBase iKeyValueRead) {
        ValueReader reader = (ValueReader) iKeyValueRead;
        reader.getClass();
        return reader.readValue();
    }
}
