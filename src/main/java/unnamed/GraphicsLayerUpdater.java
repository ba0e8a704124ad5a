/*
 * Kotlin lambda that reads three optional State values and writes them into a GraphicsLayerScope,
 * with a fixed fallback for each one that is absent. It reads the states on each invocation, so
 * later state changes reach the layer on the next call.
 */
package unnamed;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class GraphicsLayerUpdater extends Lambda implements Function1 {
    final State alpha;
    final State scale;
    final State transformOrigin;

    /**
     * The gte arguments are stored in State fields, so gte must be a State type.
     */
    public GraphicsLayerUpdater(gte alpha, gte scale, gte transformOrigin) {
        super(1);
        this.alpha = alpha;
        this.scale = scale;
        this.transformOrigin = transformOrigin;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
        State alphaState = this.alpha;
        // A null alpha state passes 1.0f to b.
        graphicsLayerScope.b(alphaState != null ? ((Number) alphaState.getValue()).floatValue() : 1.0f);
        // the same scale is applied on both axes
        State scaleXState = this.scale;
        graphicsLayerScope.p(scaleXState != null ? ((Number) scaleXState.getValue()).floatValue() : 1.0f);
        State scaleYState = this.scale;
        graphicsLayerScope.r(scaleYState != null ? ((Number) scaleYState.getValue()).floatValue() : 1.0f);
        State originState = this.transformOrigin;
        // A null origin state passes the static TransformOrigin.b instead of the field a of a
        // state value.
        graphicsLayerScope.x(originState != null ? ((TransformOrigin) originState.getValue()).a : TransformOrigin.b);
        return Unit.a;
    }
}
