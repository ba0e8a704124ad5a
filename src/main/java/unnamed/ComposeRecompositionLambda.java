/*
 * Holds the arguments of a composable call so that Compose can run the call again when it
 * recomposes. When invoked with a Composer and an int, it forwards the saved factory, modifier,
 * update and default flags to ResultKt.a.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeRecompositionLambda extends LambdaBase implements SuspendFunction2 {
    final OneArgFunction $factory;
    final Combinable $modifier;
    final OneArgFunction $update;
    final int $$changed;
    final int $$default;

    public ComposeRecompositionLambda(OneArgFunction factory, Combinable modifier, OneArgFunction update, int changed, int defaultFlags) {
        super(2);
        this.$factory = factory;
        this.$modifier = modifier;
        this.$update = update;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The second argument is read and then ignored. `$$changed | 1` goes through
        // updateChangedFlags before the rerun, and `$$default` is passed on unchanged.
        ResultKt.a(this.$factory, this.$modifier, this.$update, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.a;
    }
}
