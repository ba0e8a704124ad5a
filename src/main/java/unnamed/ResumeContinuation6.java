/*
 * Holds the suspended state of ResumableOperation.execute: saved ints and objects, the resume
 * label and the last result.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
public final class ResumeContinuation6 extends Continuation2 {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final ResumableOperation this$0;

    public ResumeContinuation6(ResumableOperation outer, Continuation2 continuation) {
        super(continuation);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label tells execute it is resuming; the null first argument is ignored
        // on that path.
        this.label |= Integer.MIN_VALUE;
        Object obj = this.this$0.execute(null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : new ResultWrapper2(obj);
    }
}
