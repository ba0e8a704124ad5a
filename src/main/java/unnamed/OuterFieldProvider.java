/*
 * A zero-argument function that reads the finder's scope field each time it is invoked, not once
 * at construction.
 */
package unnamed;

public final class OuterFieldProvider extends Lambda implements Function0 {

    final NestedScrollParentFinder outer;

    public OuterFieldProvider(NestedScrollParentFinder scrollParentFinder) {
        super(0);
        this.outer = scrollParentFinder;
    }

    @Override
    public final Object invoke() {
        return outer.scope;
    }
}
