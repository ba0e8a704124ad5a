/*
 * Compose callback that passes a stored timeout, action and enabled flag to
 * DeferredCallHelper.dispatch. The changed flags are always derived from the constant 1, and
 * invoke always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DeferredCall implements SuspendFunction2 {
    public final long timeoutMillis;
    public final NoArgAction action;
    public final boolean enabled;

    public final Object invoke(Object c, Object i) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) c;
        ((Integer) i).getClass();
        int updated = RecomposeScopeImplKt.updateChangedFlags(1);
        DeferredCallHelper.dispatch(timeoutMillis, action, enabled, composer, updated);
        return kotlin.Unit.INSTANCE;
    }

    public DeferredCall(long timeoutMillis, NoArgAction action, boolean enabled, int timeoutSeconds) {
        this.timeoutMillis = timeoutMillis;
        this.action = action;
        this.enabled = enabled;
    }
}
