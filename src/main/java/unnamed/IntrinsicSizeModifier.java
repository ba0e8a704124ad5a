/*
 * Base layout node whose four intrinsic size queries pass straight to the wrapped measurable with
 * the same size argument and ignore the scope. These methods are final, so subclasses keep this
 * pass-through and only supply measure, which LayoutModifierNode still requires.
 */
package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.node.LayoutModifierNode;

public abstract class IntrinsicSizeModifier extends androidx.compose.ui.Modifier.Node implements LayoutModifierNode {
    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope context, IntrinsicMeasurable measurable, int size) {
        return measurable.maxIntrinsicHeight(size);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope context, IntrinsicMeasurable measurable, int size) {
        return measurable.maxIntrinsicWidth(size);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope context, IntrinsicMeasurable measurable, int size) {
        return measurable.minIntrinsicHeight(size);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope context, IntrinsicMeasurable measurable, int size) {
        return measurable.minIntrinsicWidth(size);
    }
}
