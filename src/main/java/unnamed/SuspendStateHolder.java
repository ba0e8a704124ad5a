/*
 * Resumable state for TabLoader.awaitResult: on resume it stores the value in result, sets the top
 * bit of label and calls awaitResult again with itself.
 */
package unnamed;

public final class SuspendStateHolder extends Continuation2 {
    Object L0;
    int label;
    final TabLoader owner;
    Object result;

    public SuspendStateHolder(TabLoader tabLoader, Continuation2 tw) {
        super(tw);
        this.owner = tabLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TabLoader.awaitResult(this.owner, this);
    }
}
