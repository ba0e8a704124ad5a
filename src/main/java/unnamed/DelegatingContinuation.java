/*
 * Continuation with an empty coroutine context that records what it is resumed with. setDelegate
 * installs a continuation beforehand.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.CoroutineContext;

public final class DelegatingContinuation implements kotlin.coroutines.Continuation {
    public fn6 scope;
    public kotlin.coroutines.Continuation delegate;
    public Object result;

    public final void setDelegate(JsonEncoderLambda jsonEncoderLambda) {
        this.delegate = jsonEncoderLambda;
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        // Resuming drops the delegate and keeps the resumed object in result, which may wrap a
        // failure.
        this.delegate = null;
        this.result = obj;
    }
}
