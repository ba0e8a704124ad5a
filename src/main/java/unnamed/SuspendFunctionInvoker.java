/*
 * A one-argument function whose kind byte picks one of three actions on the stored long. Kind 0
 * passes the value to a PendingCallback's callback and resumes its continuation with the outcome.
 * Kind 1, and every kind besides 0 and 1, hand the value and argument to static
 * TrackingUseCaseImpl methods.
 */
package unnamed;

import com.misavel.prevention.TrackingUseCaseImpl;

public final class SuspendFunctionInvoker implements OneArgFunction {
    public final byte kind;
    public final long value;

    public SuspendFunctionInvoker(long value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(final Object arg) {
        byte kind = this.kind;
        long value = this.value;
        switch (kind) {
            case 0: {
                PendingCallback pending = (PendingCallback) arg;
                OneArgFunction callback = pending.callback;
                // Nothing happens unless both the callback and the continuation are set. Either
                // way, Unit is returned.
                if (callback != null) {
                    CancellableContinuation continuation = pending.continuation;
                    if (continuation != null) {
                        Object result;
                        try {
                            result = callback.invoke(value);
                        } catch (Throwable t) {
                            // A thrown error is wrapped instead of propagated, so the continuation
                            // resumes with a failure rather than invoke throwing.
                            result = new ResultFailure(t);
                        }
                        continuation.resumeWith(result);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                return TrackingUseCaseImpl.configureHeaders(value, (ListenerRegistry2) arg);
            // Any kind other than 0 and 1 falls here, and the argument is cast to TimestampHolder.
            default:
                return TrackingUseCaseImpl.setTimestamps(value, (TimestampHolder) arg);
        }
    }
}
