/*
 * Two-argument restart lambda that runs SubcomposeLayout again with the modifier, measure policy
 * and flag values captured at construction.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LayoutInvoker extends LambdaBase implements SuspendFunction2 {
    final Combinable modifier;
    final SuspendFunction2 measurePolicy;
    final int changed;
    final int defaultFlags;

    public LayoutInvoker(Combinable modifier, SuspendFunction2 measurePolicy, int changed, int defaultFlags) {
        super(2);
        this.modifier = modifier;
        this.measurePolicy = measurePolicy;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ((Number) changedFlags).intValue();
        // Bit 1 is OR'd into the captured changed mask and the result passes through
        // updateChangedFlags; the composer comes from the first argument.
        UiHelpers5.SubcomposeLayout(this.modifier, this.measurePolicy, (androidx.compose.runtime.Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
