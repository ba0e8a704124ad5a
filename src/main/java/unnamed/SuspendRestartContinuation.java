/*
 * Resumption frame for TimerStateResolver.resolveState. invokeSuspend stores the result and sets
 * the label's top bit. It then calls resolveState again with itself as the continuation, so the
 * resolver can see it is resuming.
 */
package unnamed;

public final class SuspendRestartContinuation extends Continuation2 {
    Object L$0;
    int label;
    Object result;

    final TimerStateResolver owner;

    public SuspendRestartContinuation(TimerStateResolver owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.resolveState(null, this);
    }
}
