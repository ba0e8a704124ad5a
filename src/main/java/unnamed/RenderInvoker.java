/*
 * Composable restart lambda that captures render arguments at construction. When invoked with a
 * composer, it calls scope.render with those arguments and a changed-flags value.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RenderInvoker implements SuspendFunction2 {
    public final RenderScope scope;
    public final RenderCanvas canvas;
    public final long startTime;
    public final long endTime;
    public final PaintStyle paint;
    public final boolean clipped;
    public final ComposableLambdaImpl transform;

    public RenderInvoker(RenderScope scope, RenderCanvas canvas, long startTime, long endTime, PaintStyle paint, boolean clipped, ComposableLambdaImpl cacheStrategy, int flags) {
        this.scope = scope;
        this.canvas = canvas;
        this.startTime = startTime;
        this.endTime = endTime;
        this.paint = paint;
        this.clipped = clipped;
        this.transform = cacheStrategy;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException unless the first argument is a Composer2 and the second an
        // Integer; the integer's value is then discarded.
        Composer2 composerImpl = (Composer2) obj;
        ((Integer) obj2).intValue();
        // The flags come from a fixed constant, not from the invoked changed argument, so every
        // invocation passes the same value.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1769473);
        this.scope.render(this.canvas, this.startTime, this.endTime, this.paint, this.clipped, this.transform, composerImpl, changedFlags);
        return Unit.INSTANCE;
    }
}
