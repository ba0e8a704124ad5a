/*
 * Holds the state of a suspended runSuspend call. On resume it stores the result, sets the sign
 * bit of label and calls runSuspend again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class ContinuationState6 extends Continuation2 {

    int label;

    Object result;

    public ContinuationState6(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set. The lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return ViewModelExtensions.runSuspend(null, null, this);
    }

}
