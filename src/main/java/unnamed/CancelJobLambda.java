/*
 * When invoked, cancels the wrapped ListenableFuture with cancel(false), so a task already running
 * is not interrupted, and returns Unit; the argument must be a Throwable or null.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Unit;

public final class CancelJobLambda extends LambdaBase implements OneArgFunction {
    final ListenableFuture $this_await;

    public CancelJobLambda(ListenableFuture delayed) {
        super(1);
        this.$this_await = delayed;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.$this_await.cancel(false);
        return Unit.INSTANCE;
    }
}
