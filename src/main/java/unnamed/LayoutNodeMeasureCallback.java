package unnamed;

import kotlin.Unit;
/**
 * Applies the received density to the layout node. The argument must be a DensityConverter or the
 * cast throws.
 */
public final class LayoutNodeMeasureCallback extends LambdaBase implements OneArgFunction {
    final ComposeNode $layoutNode;

    public LayoutNodeMeasureCallback(ComposeNode composeNode) {
        super(1);
        this.$layoutNode = composeNode;
    }

    @Override
    public final Object invoke(Object obj) {
        DensityConverter density = (DensityConverter) obj;
        this.$layoutNode.setDensity(density);
        return Unit.INSTANCE;
    }
}
