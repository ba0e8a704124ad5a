/*
 * Saved state of a suspended EventTrackingHandler.trackEvent call; invokeSuspend stores the
 * result, sets the top bit of label and re-enters trackEvent with this continuation.
 */
package unnamed;

public final class SuspendingContinuation4 extends Continuation2 {
    Object L$0;
    Object L$1;
    Object L$2;
    boolean Z$0;
    int label;
    Object result;
    final EventTrackingHandler this$0;

    public SuspendingContinuation4(EventTrackingHandler handler, Continuation2 continuation) {
        super(continuation);
        this$0 = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return this$0.trackEvent(null, false, null, this);
    }
}
