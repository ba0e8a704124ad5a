package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.intrinsics.CancellableKt;

public final class StartedCoroutine extends AbstractCoroutine {
    public final Continuation continuation;

    public StartedCoroutine(
            CoroutineContext parentContext,
            SuspendFunction2 block) {
        super(parentContext, true, false);
        // The coroutine is created here but runs only when onStart resumes it.
        continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    public final void onStart() {
        // Resumes the intercepted continuation with Unit; a failure there completes this coroutine
        // with it and is rethrown (kotlinx startCoroutineCancellable).
        CancellableKt.startCoroutineCancellable(continuation, this);
    }
}
