/*
 * Adapts a built HTTP call to a Kotlin suspend function. callAdapter turns the request into a
 * ServiceCall, the continuation is taken from the last argument, and isNullableBody chooses
 * between the await variants. A synchronous failure is handed back through the continuation
 * instead of being thrown to the caller.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
public final class CoroutineCallAdapter extends CallServiceMethod {
    public final CallAdapterBase callAdapter;
    public final boolean isNullableBody;

    public CoroutineCallAdapter(
            RequestBuilderFactory requestFactory,
            CallFactory callFactory,
            ResponseConverter converterFactory,
            CallAdapterBase callAdapter,
            boolean isNullableBody
    ) {
        super(requestFactory, callFactory, converterFactory);
        this.callAdapter = callAdapter;
        this.isNullableBody = isNullableBody;
    }

    @Override
    public final Object adapt(HttpCall request, Object[] args) {
        ServiceCall call = (ServiceCall) this.callAdapter.adapt(request);
        int n = args.length;
        // The suspend function's continuation is always the last argument, so args must not be
        // empty, or the read throws ArrayIndexOutOfBoundsException.
        Object object = args[n - 1];
        Continuation continuation = (Continuation) object;

        try {
            return this.isNullableBody
                    ? CoroutineScopeFactory.awaitNullable(call, continuation)
                    : CoroutineScopeFactory.await(call, continuation);
        } catch (VirtualMachineError | ThreadDeath | LinkageError error) {
            throw error;
        } catch (Throwable t) {
            CoroutineScopeFactory.suspendAndThrow(continuation, t);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
