/*
 * Restart block that calls the subcompose layout implementation again with the state, modifier,
 * measure policy and default mask it captured when it was created.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LayoutContentLambda extends LambdaBase implements SuspendFunction2 {
    final Combinable $modifier;
    final SuspendFunction2 $measurePolicy;
    final int $$changed;
    final int $$default;
    final LayoutState $state;

    public LayoutContentLambda(LayoutState layoutState, Combinable combinable, SuspendFunction2 suspendFunction2, int i, int i2) {
        super(2);
        this.$state = layoutState;
        this.$modifier = combinable;
        this.$measurePolicy = suspendFunction2;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The captured changed flags get their low bit set and pass through updateChangedFlags
        // before the call; the default mask passes unchanged.
        UiHelpers5.subcomposeLayoutImpl(this.$state, this.$modifier, this.$measurePolicy, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
