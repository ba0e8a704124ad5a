/*
 * ValueSupplier whose get returns the key captured from the ReferenceKey at construction, so a
 * later change to source.key would not show through get. equals and hashCode instead read
 * source.key on each call and compare the mapper by reference.
 */
package unnamed;

public final class MappedValue implements ValueSupplier {
    public final ReferenceKey source;
    public final Function1 mapper;
    public final Object cachedValue;

    public MappedValue(ReferenceKey referenceKey, Function1 function1) {
        this.source = referenceKey;
        this.mapper = function1;
        this.cachedValue = referenceKey.key;
    }

    @Override
    public final Object get() {
        return this.cachedValue;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof MappedValue) && Intrinsics.areEqual(this.source.key, ((MappedValue) obj).source.key) && this.mapper == ((MappedValue) obj).mapper;
    }

    @Override
    public final int hashCode() {
        // Example: a mapper hash of 5 and a key hash of 2 give 5 + 2 * 31 = 67.
        return this.mapper.hashCode() + (this.source.key.hashCode() * 31);
    }
}
