/*
 * Pairs a value with an AttributeResolver built over start and end bounds and the same value.
 */
package unnamed;

public final class KeyedRange {
    public final AttributeResolver range;
    public final Object value;

    public KeyedRange(RangeBound start, RangeBound end, Object value) {
        this.range = new AttributeResolver(start, end, value);
        this.value = value;
    }
}
