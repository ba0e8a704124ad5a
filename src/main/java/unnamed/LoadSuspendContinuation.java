/*
 * Continuation frame for ly5.b. On resume it records the result, sets the sign bit of label and
 * calls b again, passing itself.
 */
package unnamed;

public final class LoadSuspendContinuation extends Continuation2 {
    int label;
    final ly5 this$0;
    Object result;
    Object L$0;

    public LoadSuspendContinuation(ly5 owner, Continuation2 continuation) {
        super(continuation);
        this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.b(null, this);
    }
}
