/*
 * Clears the pending continuation of a PointerInputTimeoutScope when called with a Throwable,
 * first passing that Throwable to the continuation's a method if one was pending.
 */
package unnamed;

public final class CancelHandler extends LambdaBase implements OneArgFunction {
    final PointerInputTimeoutScope handlerCoroutine;


    public CancelHandler(PointerInputTimeoutScope point) {
        super(1);
        this.handlerCoroutine = point;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        PointerInputTimeoutScope point = this.handlerCoroutine;
        zq1 continuation = point.pendingContinuation;

        if (continuation != null) {
            continuation.a(th);
        }
        // Cleared even when nothing was pending, so a second call finds null and does nothing
        // more.
        point.pendingContinuation = null;

        return RenderScheduler.RenderScheduler;
    }
}
