/*
 * Continuation that saves state for PromoCodeRedeemer.requestPromo across suspensions. The L$
 * fields and label carry spilled locals and the resume point; on resume the result is stored, the
 * sign bit of label is set and requestPromo is re-entered with this object and null arguments.
 */
package unnamed;

public final class SuspendContinuation4 extends Continuation2 {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final PromoCodeRedeemer this$0;

    public SuspendContinuation4(PromoCodeRedeemer promoCodeRedeemer, Continuation2 completion) {
        super(completion);
        this.this$0 = promoCodeRedeemer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE leaves the resume point in the low bits and sets the sign
        // bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestPromo(null, null, this);
    }
}
