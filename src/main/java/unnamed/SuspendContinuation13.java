/*
 * Holds four saved slots, a label and the last result for SuspendingTask.execute. Each resume
 * stores the result, sets the label's sign bit, and calls execute again with null arguments and
 * this continuation.
 */
package unnamed;

public final class SuspendContinuation13 extends Continuation2 {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;

    public SuspendContinuation13(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendingTask.execute(null, null, null, this);
    }
}
