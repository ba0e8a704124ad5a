/*
 * Suspension frame for AsyncOperation.execute. invokeSuspend stores the result, sets the top bit
 * of label and re-enters execute with null arguments and this frame.
 */
package unnamed;

public final class VxContinuation extends ContinuationFrame {
    int label;
    Object result;
    final AsyncOperation this$0;

    public VxContinuation(AsyncOperation operation, ContinuationRef continuation) {
        super(continuation);
        this.this$0 = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, null, this);
    }
}
