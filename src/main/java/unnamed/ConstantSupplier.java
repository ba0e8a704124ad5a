/*
 * Returns the same stored value from every provide call and ignores the options argument; kind is
 * only stored.
 */
package unnamed;

public final class ConstantSupplier implements ValueProvider {
    public final byte kind;
    public final Object value;

    public ConstantSupplier(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object provide(ClientOptions options) {
        return this.value;
    }
}
