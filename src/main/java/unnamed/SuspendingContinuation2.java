/*
 * Continuation frame that, on resume, stores the result and sets the sign bit of label. It then
 * re-enters CoroutineScopeFactory.suspendCall with itself and always returns COROUTINE_SUSPENDED.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingContinuation2 extends Continuation2 {
    int label;
    Object result;
    Object L$0;

    public SuspendingContinuation2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        CoroutineScopeFactory.suspendCall(this, null);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
