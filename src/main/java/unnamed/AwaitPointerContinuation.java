/*
 * Continuation frame for a suspending pointer-await call, holding the resume label, one saved
 * local and the incoming result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class AwaitPointerContinuation extends Continuation2 {
    Object L$0;
    int label;
    Object result;

    public AwaitPointerContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed, so the suspending call continues from
        // its saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return AwaitPointerEvent.resume(null, null, this);
    }
}
