package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class StartedCoroutine extends AbstractCoroutine {
    public final Continuation continuation;

    public StartedCoroutine(
            CoroutineContext parentContext,
            SuspendFunction2 block) {
        super(parentContext, false);
        // The coroutine is created here but runs only when onStart resumes it.
        continuation = ResultKt.createCoroutine(this, this, block);
    }

    @Override
    public final void onStart() {
        Continuation delegate = continuation;
        try {
            ResultWrapper2.resume(ResultKt.intercepted(delegate), Unit.INSTANCE);
        } catch (Throwable ex) {
            // Any failure from the first resume goes to handleFailure.
            DelayHelper.handleFailure(this, ex);
            throw null;
        }
    }
}
