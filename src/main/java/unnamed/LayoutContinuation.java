/*
 * Continuation that keeps the suspension label and saved locals for
 * ConditionalSuspendDelegate.execute. Resuming records the result, sets the sign bit of label and
 * re-enters execute with this object so it can continue where it stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class LayoutContinuation extends Continuation2 {
    int savedInt0;
    Object savedObject0;

    final ConditionalSuspendDelegate owner;
    int label;
    Object result;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;

    public LayoutContinuation(ConditionalSuspendDelegate owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ConditionalSuspendDelegate conditionalSuspendDelegate = this.owner;
        return conditionalSuspendDelegate.execute(null, this);
    }
}
