/*
 * One-argument callback that applies the Density it receives to the captured LayoutNode and
 * returns Unit; any other argument type fails the cast.
 */
package unnamed;

import kotlin.Unit;
public final class LayoutNodeMeasureCallback extends LambdaBase implements OneArgFunction {
    final androidx.compose.ui.node.LayoutNode $layoutNode;

    public LayoutNodeMeasureCallback(androidx.compose.ui.node.LayoutNode composeNode) {
        super(1);
        this.$layoutNode = composeNode;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) obj;
        this.$layoutNode.setDensity(density);
        return Unit.INSTANCE;
    }
}
