/*
 * Keeps the suspended state of RetryPoller.pollCondition (label, result, an object, an int and
 * three longs) and resumes by calling that method again.
 */
package unnamed;

public final class NestedSuspendContinuation
extends Continuation2 {
    final RetryPoller this$0;
    int label;
    Object result;
    Object savedObject;
    int savedInt;
    long savedLong0;
    long savedLong1;
    long savedLong2;

    public NestedSuspendContinuation(RetryPoller retryPoller, Continuation2 continuation) {
        super(continuation);
        this.this$0 = retryPoller;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of label; zeros and null are passed, so resumed state comes from these
        // fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pollCondition(0L, 0L, null, this);
    }
}
