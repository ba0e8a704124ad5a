/*
 * Immutable wrapper for a single AnchoredDragState reference, stored without a null check.
 */
package unnamed;

public final class SourceHolder2 {
    public final AnchoredDragState source;

    public SourceHolder2(AnchoredDragState source) {
        this.source = source;
    }
}
