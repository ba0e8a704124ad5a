/*
 * Resume state for a suspending ChainRunner.run call. It records the result it is resumed with and
 * calls run again, passing itself.
 */
package unnamed;

public final class SuspendContinuation21 extends Continuation2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ChainRunner this$0;

    public SuspendContinuation21(ChainRunner chainRunner, Continuation2 continuation) {
        super(continuation);
        this.this$0 = chainRunner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label while keeping its lower bits, then hands control back to run.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(this);
    }
}
