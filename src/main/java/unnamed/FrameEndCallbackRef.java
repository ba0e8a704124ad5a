/*
 * Adapter that identifies itself by a function reference to the host FrameClock's
 * scheduleFrameEndCallback. Equality and hash both delegate to that reference, so two adapters
 * over the same host compare equal.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FrameEndCallbackRef implements FunctionMarker, FunctionAdapter2 {
    public final FrameClock host;

    public FrameEndCallbackRef(FrameClock frameClock) {
        this.host = frameClock;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FunctionMarker) || !(obj instanceof FunctionAdapter2)) {
            return false;
        }
        return getFunctionDelegate().equals(((FunctionAdapter2) obj).getFunctionDelegate());
    }

    @Override
    public final xf5 getFunctionDelegate() {
        // A new reference object is built on each call, so equals and hashCode rely on the
        // reference's value equality rather than on identity.
        return new FunctionReferenceImpl(1, this.host, FrameClock.class, "scheduleFrameEndCallback", "scheduleFrameEndCallback(Lkotlin/jvm/functions/Function0;)Landroidx/compose/runtime/CancellationHandle;", 0);
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
