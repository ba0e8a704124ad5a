/*
 * Resumption record for loadNavigation: it keeps the resumed result, sets the top bit of label to
 * mark re-entry, and calls loadNavigation again with 0L and itself.
 */
package unnamed;

public final class LongArgContinuation extends Continuation2 {
    long savedLong;
    int label;
    Object result;
    final NavigationResponseLoader owner;

    public LongArgContinuation(NavigationResponseLoader navigationResponseLoader, Continuation2 continuation2) {
        super(continuation2);
        this.owner = navigationResponseLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadNavigation(0L, this);
    }
}
