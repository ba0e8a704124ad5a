/*
 * Continuation for a suspended withTimeoutOrNull call on its owner. On resume it stores the
 * result, sets label's sign bit and re-enters withTimeoutOrNull with itself.
 */
package unnamed;

public final class DelayedContinuation extends Continuation2 {
    int label;
    Object result;

    final PointerInputTimeoutScope owner;

    public DelayedContinuation(PointerInputTimeoutScope scope, SuspendContinuation completion) {
        super(completion);
        this.owner = scope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.withTimeoutOrNull(0L, null, this);
    }
}
