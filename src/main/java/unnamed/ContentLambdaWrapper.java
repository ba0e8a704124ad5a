/*
 * Captures a modifier, a content function and two flag masks. When invoked with a Composer, it
 * passes them to d.b and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentLambdaWrapper extends LambdaBase implements TwoArgFunction {
    final Combinable $modifier;
    final TwoArgFunction $content;
    final int $$changed;
    final int $$default;

    public ContentLambdaWrapper(Combinable combinable, TwoArgFunction content, int changed, int defaults) {
        super(2);
        this.$modifier = combinable;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the changed mask before RecomposeScopeImplKt.updateChangedFlags
        // adjusts it. The defaults mask passes through unchanged.
        androidx.compose.ui.window.d.b(this.$modifier, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
