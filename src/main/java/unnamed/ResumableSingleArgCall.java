/*
 * Continuation bound to a ListRepository. Resuming stores the result, sets label's top bit, and
 * calls fetchList on that repository again with a null argument and itself.
 */
package unnamed;

public final class ResumableSingleArgCall extends Continuation2 {

    final ListRepository outer;

    Object result;

    int label;

    Object arg0;

    public ResumableSingleArgCall(ListRepository outer, Continuation2 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return outer.fetchList(null, this);
    }
}
