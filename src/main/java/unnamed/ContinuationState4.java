/*
 * Holds saved locals, a label and the latest result for a resumable call into
 * SecondsDelayCollector; resuming re-enters that collector's method b with this object.
 */
package unnamed;

public final class ContinuationState4 extends Continuation2 {
    int savedInt;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;
    int label;
    Object result;

    final SecondsDelayCollector this$0;

    public ContinuationState4(SecondsDelayCollector secondsDelayCollector, rw2 continuation) {
        super(continuation);
        this.this$0 = secondsDelayCollector;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets the sign bit and keeps the low bits, so label 2 becomes 0x80000002 before
        // this object goes back to b.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b(null, this);
    }
}
