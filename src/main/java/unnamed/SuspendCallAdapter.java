/*
 * Runs an HTTP call as a suspend function. The call is adapted to an HttpCall, and the completion
 * continuation from the last argument is wrapped in a cancellable continuation. The request is
 * then enqueued with a callback holder that is given that continuation.
 */
package unnamed;

public final class SuspendCallAdapter extends CallAdapterBase {
    public final CallConverter callAdapter;

    public SuspendCallAdapter(RequestTemplate requestTemplate, CallFactory callFactory, MethodConfig methodConfig, CallConverter callAdapter) {
        super(requestTemplate, callFactory, methodConfig);
        this.callAdapter = callAdapter;
    }

    @Override
    public final Object callSuspend(RetrofitCall call, Object[] arguments) {
        HttpCall httpCall = (HttpCall) this.callAdapter.adapt(call);
        // The completion continuation is passed as the last argument of a suspend call.
        CoroutineContinuation completion = (CoroutineContinuation) arguments[arguments.length - 1];

        try {
            CancellableTask continuation = new CancellableTask(1, ContinuationUtils.intercepted(completion));
            continuation.initCancellability();
            // Cancelling the coroutine runs a CancelHandler that holds this HttpCall.
            continuation.invokeOnCancellation(new CancelHandler(httpCall));
            httpCall.enqueue(new TaggedHolder2(continuation, (byte) 1));
            return continuation.getResult();
        } catch (Exception e) {
            // A failure during setup is passed to the completion, and the caller gets
            // COROUTINE_SUSPENDED instead of a thrown exception.
            CoroutineScopeFactory.resumeWithException(completion, e);
            return CoroutineState.COROUTINE_SUSPENDED;
        }
    }
}
