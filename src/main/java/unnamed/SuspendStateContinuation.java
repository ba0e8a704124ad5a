/*
 * Suspension state for UpstreamItemTransformFlow.collect; invokeSuspend saves the incoming result
 * and calls collect again with a null first argument and this continuation.
 */
package unnamed;

public final class SuspendStateContinuation extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final UpstreamItemTransformFlow this$0;

    public SuspendStateContinuation(UpstreamItemTransformFlow upstreamItemTransformFlow, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = upstreamItemTransformFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
