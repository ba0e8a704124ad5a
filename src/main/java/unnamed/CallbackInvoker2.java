/*
 * Two-argument callback that renders the payment-method scroll gradients composable with the
 * stored enabled and visible flags, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CallbackInvoker2 implements SuspendFunction2 {
    public final boolean enabled;
    public final boolean visible;

    /**
     * The int argument is accepted but not stored.
     */
    public CallbackInvoker2(int i10, boolean z, boolean z2) {
        this.enabled = z;
        this.visible = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)obj;
        ((Integer)obj2).intValue();
        // The fixed value 7 goes through Compose's updateChangedFlags before the call, and the
        // integer passed in as obj2 is unboxed but otherwise unused.
        SharedUiKt.PaymentMethodsScrollGradients(this.enabled, this.visible, composer2, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
