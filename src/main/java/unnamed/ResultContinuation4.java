/*
 * Suspension state for a call inside RetryLimiter. On resume it stores the result, sets the top
 * bit of label to flag re-entry, and calls tryAcquireSlot again with itself, so that method can
 * continue from the stored label and result.
 */
package unnamed;

public final class ResultContinuation4 extends Continuation2 {
    final RetryLimiter outer;
    Object spilledRef;
    int label;
    Object result;

    public ResultContinuation4(RetryLimiter retryLimiter, Continuation2 continuation) {
       super(continuation);
       outer = retryLimiter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        
        Object tryAcquireSlot = this.outer.tryAcquireSlot(null, this);
        return tryAcquireSlot;
    }
}
