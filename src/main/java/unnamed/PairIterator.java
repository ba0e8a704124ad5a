/*
 * Walks the inherited array two slots at a time, returning each pair as a TaggedPair tied to
 * source.
 */
package unnamed;

public final class PairIterator extends ArrayBaseIterator {
    public final TaggedIterator source;

    public PairIterator(TaggedIterator source) {
        this.source = source;
    }

    @Override
    public final Object next() {
        Object[] objArr = this.array;
        int i = this.index;
        // Consumes slots i and i + 1: index 4 yields the pair at 4 and 5 and leaves index at 6.
        this.index = i + 2;
        return new TaggedPair(this.source, objArr[i], objArr[i + 1]);
    }
}
