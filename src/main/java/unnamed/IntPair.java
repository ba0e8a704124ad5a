/*
 * Immutable pair of two ints with identity-based equality and hashing.
 */
package unnamed;

public final class IntPair {

    public final int first;
    public final int second;

    public IntPair(final int first, final int second) {
        this.first = first;
        this.second = second;
    }
}
