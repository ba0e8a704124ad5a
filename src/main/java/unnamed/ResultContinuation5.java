/*
 * Suspension frame passed to SuspendHandler.process; resuming stores the result, sets the sign bit
 * of label and calls process again with this frame.
 */
package unnamed;

public final class ResultContinuation5 extends ResumableFrame {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final SuspendHandler this$0;

    public ResultContinuation5(SuspendHandler suspendHandler, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = suspendHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(null, this);
    }
}
