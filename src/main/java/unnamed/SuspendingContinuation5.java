/*
 * Continuation that stores the resumed result, sets the sign bit of label, and calls the timings
 * processor's dispatchEvent again with itself; the other fields hold state between suspensions.
 */
package unnamed;

public final class SuspendingContinuation5 extends Continuation2 {
    Object L$0;
    Object L$1;
    boolean Z$0;
    int label;
    Object result;
    final TimingsProcessor dispatcher;

    public SuspendingContinuation5(TimingsProcessor timingsProcessor, Continuation2 continuation) {
        super(continuation);
        this.dispatcher = timingsProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.dispatchEvent(null, false, this);
    }
}
