/*
 * Suspension frame for invokeWithHandler, holding the last result, a state label and two saved
 * locals. Resuming re-enters invokeWithHandler with null for both leading arguments.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
public final class ResultContinuation3 extends Continuation2 {
    Object result;
    int label;
    final SuspendInvoker invoker;
    Object spill0;
    Object spill1;

    public ResultContinuation3(SuspendInvoker invoker, Continuation2 continuation) {
        super(continuation);
        this.invoker = invoker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objInvokeWithHandler = this.invoker.invokeWithHandler(null, null, this);
        // The suspension marker passes through unchanged; any other result is wrapped in
        // ResultWrapper2.
        return objInvokeWithHandler == CoroutineSingletons.COROUTINE_SUSPENDED ? objInvokeWithHandler : new ResultWrapper2(objInvokeWithHandler);
    }
}
