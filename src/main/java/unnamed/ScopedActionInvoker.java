/*
 * Two-argument callback that draws a composable screen. It stores a scope, a threshold, a count
 * and a listener, and on each call passes them with the composer to GalleryScreenRenderer.render,
 * then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScopedActionInvoker implements SuspendFunction2 {
    public final Combinable scope;
    public final float threshold;
    public final int count;
    public final NoArgAction listener;

    /**
     * The flags argument is not stored and has no effect.
     */
    public ScopedActionInvoker(Combinable scope, float threshold, int count, NoArgAction listener, int flags) {
        this.scope = scope;
        this.threshold = threshold;
        this.count = count;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        // The arguments must be a androidx.compose.runtime.Composer and an Integer, or this throws ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o0;
        ((Integer) o1).getClass();
        // The changed mask always comes from the fixed value 7, never from the incoming Integer.
        int changed = RecomposeScopeImplKt.updateChangedFlags(7);
        GalleryScreenRenderer.render(this.scope, this.threshold, this.count, this.listener, composer, changed);
        return Unit.INSTANCE;
    }
}
