/*
 * Suspension state for DistinctUntilChangedFlow.collect: the label and spilled locals are kept
 * here between suspensions.
 */
package unnamed;

public final class SuspendContinuation20 extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final DistinctUntilChangedFlow this$0;

    public SuspendContinuation20(DistinctUntilChangedFlow caller, rw2 completion) {
        super(completion);
        this.this$0 = caller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells collect that it is being resumed with this continuation, so
        // it reuses it instead of wrapping a new one.
        label = label | 0x80000000;
        return this$0.collect(null, this);
    }
}
