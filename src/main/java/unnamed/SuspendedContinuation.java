/*
 * Holds the suspended state of loadPlayOptionsResult on a RenritecPlayOptionsSource and re-enters
 * that function on resumption.
 */
package unnamed;

public final class SuspendedContinuation extends Continuation2 {
    Object L$0;
    boolean Z$0;
    int label;
    Object result;
    final RenritecPlayOptionsSource this$0;

    public SuspendedContinuation(RenritecPlayOptionsSource source, Continuation2 completion) {
        super(completion);
        this.this$0 = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in label marks a resumption, so the function continues its state machine
        // from the saved fields. That is why null and false are passed as arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPlayOptionsResult(null, false, this);
    }
}
