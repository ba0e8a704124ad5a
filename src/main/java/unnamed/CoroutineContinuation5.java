/*
 * Keeps label, result and two saved objects for a suspended SuspendHelpers.runSuspending call and
 * re-enters that call on resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class CoroutineContinuation5
extends Continuation2 {
    Object savedObject0;
    Object savedObject1;
    int label;
    Object result;

    public CoroutineContinuation5(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Same sign-bit marking as the other continuations; the null arguments mean resumed state
        // comes from these fields.
        this.label |= Integer.MIN_VALUE;
        return SuspendHelpers.runSuspending(null, null, this);
    }
}
