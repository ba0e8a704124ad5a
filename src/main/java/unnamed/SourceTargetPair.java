/*
 * Immutable pair of a PairSource (first) and a PairTarget (second).
 */
package unnamed;

public final class SourceTargetPair {
    public final PairSource first;
    public final PairTarget second;

    public SourceTargetPair(PairSource pairSource, PairTarget pairTarget) {
        this.first = pairSource;
        this.second = pairTarget;
    }
}
