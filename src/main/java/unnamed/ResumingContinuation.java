/*
 * Holds the saved state of a suspended emit call on the forwarder. The fields keep its locals
 * across suspension, and label records where it resumes.
 */
package unnamed;

public final class ResumingContinuation extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final CheckedForwarder this$0;

    public ResumingContinuation(CheckedForwarder forwarder, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = forwarder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label tells emit that it is being resumed with this continuation
        // rather than called afresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
