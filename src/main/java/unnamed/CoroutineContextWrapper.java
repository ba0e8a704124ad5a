/*
 * Coroutine context that forwards fold, get, minusKey and plus unchanged to a wrapped delegate
 * while also holding a Throwable in cause. It adds no elements of its own, so every lookup sees
 * exactly the delegate's elements.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineContextWrapper implements CoroutineContext {
    public final CoroutineContext delegate;
    public final Throwable cause;

    public CoroutineContextWrapper(CoroutineContext coroutineContextHolder2, Throwable th) {
        this.delegate = coroutineContextHolder2;
        this.cause = th;
    }

    @Override
    public final Object fold(Object obj, kotlin.jvm.functions.Function2 operation) {
        return this.delegate.fold(obj, operation);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // The result is whatever the delegate builds, so cause is not carried into it.
        return this.delegate.plus(context);
    }
}
