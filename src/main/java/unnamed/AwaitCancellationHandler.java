/*
 * Kotlin lambda of one argument that, once invoked, cancels the captured CancellableContinuation
 * with a null cause and returns Unit.
 */
package unnamed;

/* Cancels the awaited continuation when invoked. */
public final class AwaitCancellationHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final kotlinx.coroutines.CancellableContinuation<Object> $this_await;

    public AwaitCancellationHandler(kotlinx.coroutines.CancellableContinuation cancellableContinuation) {
        super(1);
        this.$this_await = cancellableContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Throwable but not passed on, so cancel always gets null as its
        // cause.
        Throwable it = (Throwable) obj;
        this.$this_await.cancel(null);
        return kotlin.Unit.INSTANCE;
    }
}
