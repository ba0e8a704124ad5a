/*
 * Supplies a fixed long, set once in the constructor, as the DurationProvider value.
 */
package unnamed;

public final class LongValueHolder implements DurationProvider {
    public final long value;

    public LongValueHolder(long j) {
        this.value = j;
    }

    @Override // unnamed.DurationProvider
    public final long getValue() {
        return this.value;
    }
}
