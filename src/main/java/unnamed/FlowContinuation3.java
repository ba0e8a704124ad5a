/*
 * Resumable state for TrueValueFilterFlow.emit: invokeSuspend stores the resumed result and calls
 * emit again with this object and a null value.
 */
package unnamed;

public final class FlowContinuation3 extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final TrueValueFilterFlow this$0;

    public FlowContinuation3(TrueValueFilterFlow trueValueFilterFlow, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = trueValueFilterFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
