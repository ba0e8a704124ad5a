package unnamed;

public final class SuspendingContinuation2 extends Continuation2 {
    int label;
    Object result;
    Object L$0;

    public SuspendingContinuation2(rw2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters suspendCall with this continuation and always reports the caller as suspended.
        CoroutineScopeFactory.suspendCall(this, null);
        return k13.COROUTINE_SUSPENDED;
    }
}
