/*
 * An immutable pair of a long and an int, both set once in the constructor.
 */
package unnamed;

public final class LongIntPair {
    public final long first;
    public final int second;

    public LongIntPair(long first, int second) {
        this.first = first;
        this.second = second;
    }
}
