package unnamed;

/**
 * Holds a suspended call's state; invokeSuspend stores the resumed value, sets label's top bit,
 * and calls CoroutineLauncher.suspendInvoke again with this continuation.
 */
public final class SuspendInvokeContinuation2 extends Continuation2 {
    Object result;
    int label;
    Object L$0;
    Object L$1;

    public SuspendInvokeContinuation2(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CoroutineLauncher.suspendInvoke(null, null, this);
    }
}
