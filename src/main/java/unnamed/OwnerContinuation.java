/*
 * Resumable state for ContinuationOwner.collect; on resumption it records the result and calls
 * collect again with null as the first argument and itself as the second.
 */
package unnamed;

public final class OwnerContinuation extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final ContinuationOwner this$0;

    public OwnerContinuation(ContinuationOwner continuationOwner, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = continuationOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells collect that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
