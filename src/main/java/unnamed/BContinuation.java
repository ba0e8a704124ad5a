/*
 * Holds the saved locals (I$0, L$0 to L$3) and resume state for a suspended
 * FilteringCollector3.collect call. On resume, invokeSuspend stores the result, sets the top bit
 * of label and calls collect again with itself as the continuation.
 */
package unnamed;

public final class BContinuation extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final FilteringCollector3 outer;

    public BContinuation(FilteringCollector3 filteringCollector3, SuspendContinuation continuation) {
        super(continuation);
        this.outer = filteringCollector3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.collect(null, this);
    }
}
