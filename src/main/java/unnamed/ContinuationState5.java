/*
 * Continuation state for SuspendCalls.execute: invokeSuspend stores the resumed result, sets the
 * sign bit of label and re-enters execute with this state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class ContinuationState5 extends Continuation2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.execute(null, this);
    }

    public ContinuationState5(Continuation continuation) {
        super(continuation);
    }
}
