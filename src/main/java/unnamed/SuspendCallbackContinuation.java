/*
 * Continuation for a suspended emit on a DistinctFlowCollector. On resume it stores the result,
 * sets label's sign bit and calls the owner's emit again with itself.
 */
package unnamed;

public final class SuspendCallbackContinuation extends Continuation2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;

    final DistinctFlowCollector owner;

    public SuspendCallbackContinuation(DistinctFlowCollector collector, CoroutineContinuation completion) {
        super(completion);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
