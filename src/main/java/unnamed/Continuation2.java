package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Base of the state-machine continuations the compiled suspend functions keep (label, saved
 * locals, invokeSuspend): the Kotlin runtime's ContinuationImpl.
 */
public abstract class Continuation2 extends ContinuationImpl {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation2(Continuation completion) {
        super(completion);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation2(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
