/*
 * Immutable pairing of a FirstValue with a ServerTimeViewModel, with no behavior of its own.
 */
package unnamed;

public final class PairHolder2 {
    public final FirstValue first;
    public final ServerTimeViewModel second;

    public PairHolder2(FirstValue first, ServerTimeViewModel second) {
        this.first = first;
        this.second = second;
    }
}
