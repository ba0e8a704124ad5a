/*
 * Packages the arguments of a composable call so it can be re-invoked later with a composer.
 * invoke forwards the stored modifier, flag, initializer and content to Filter.composeContent.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FunctionInvoker implements SuspendFunction2 {

    public final Combinable modifier;

    public final boolean enabled;

    public final PlayerInitializer initializer;

    public final SuspendFunction2 content;

    /**
     * Stored narrowed to a byte, so only the low 8 bits of the constructor's changed argument
     * survive.
     */
    public final byte reportFullyDrawn;

    public FunctionInvoker(Combinable combinable, boolean enabled, PlayerInitializer playerInitializer, SuspendFunction2 suspendFunction2, int changed) {
        this.modifier = combinable;
        this.enabled = enabled;
        this.initializer = playerInitializer;
        this.content = suspendFunction2;
        this.reportFullyDrawn = (byte) changed;
    }

    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        ((Integer) num).intValue();
        // Bit 0 is forced on before the flags are updated, and the num argument passed to invoke
        // is ignored.
        int k = RecomposeScopeImplKt.updateChangedFlags(this.reportFullyDrawn | 1);
        Filter.composeContent(this.modifier, this.enabled, this.initializer, this.content, composer2, k);
        return Unit.INSTANCE;
    }
}
