/*
 * Continuation for RequestResponseLogger.flushResponse: on resume it stores the result, sets the
 * top bit of label and calls flushResponse again with itself, so the suspended call carries on.
 */
package unnamed;

public final class SuspendContinuation9 extends Continuation2 {
    Object L$0;
    int label;
    Object result;
    final RequestResponseLogger this$0;

    public SuspendContinuation9(RequestResponseLogger requestResponseLogger, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = requestResponseLogger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.flushResponse(this);
    }
}
