/*
 * Restartable composable body that calls PredictiveBackHandler again with the captured enabled
 * flag, onBack callback, changed flags and default mask; the constructor stores these values, and
 * invoke supplies the Composer.
 */
package unnamed;

public final class BackHandlerContent extends LambdaBase implements SuspendFunction2 {
    final boolean $enabled;
    final int $$changed;
    final int $$default;
    final SuspendFunction2 $onBack;

    public BackHandlerContent(boolean z, SuspendFunction2 suspendFunction2, int i, int i2) {
        super(2);
        this.$enabled = z;
        this.$onBack = suspendFunction2;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The int second argument is only unboxed and never used; the stored changed flags get
        // their low bit set and pass through updateChangedFlags before being handed on.
        androidx.activity.compose.PredictiveBackHandlerKt.PredictiveBackHandler(this.$enabled, this.$onBack, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
