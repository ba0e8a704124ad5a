package unnamed;

/* Cancels the awaited continuation when invoked. */
public final class AwaitCancellationHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final no1<Object> $this_await;

    public AwaitCancellationHandler(no1 cancellableContinuation) {
        super(1);
        this.$this_await = cancellableContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // The throwable is never read, so the continuation is cancelled whatever the cause.
        Throwable it = (Throwable) obj;
        this.$this_await.cancel();
        return kotlin.Unit.INSTANCE;
    }
}
