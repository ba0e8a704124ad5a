/*
 * Describes a border by width, brush and shape, creating a BorderModifierNode or updating an
 * existing one in place. An update copies only the values that differ and resets the node's draw
 * state for each change. A shape change also notifies ScopeFactory. Equality compares the same
 * three values.
 */
package unnamed

import androidx.compose.foundation.BorderModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.graphics.Brush

class BorderModifierElement(
    val width: Float,
    val brush: Brush,
    val shape: ModifierKey
) : ModifierNodeElement() {
    override fun create(): ComposeNodeBase {
        return BorderModifierNode(
            width,
            brush,
            shape
        )
    }

    override fun update(node: ComposeNodeBase) {
        val borderNode = node as BorderModifierNode
        val currentWidth = borderNode.width
        val holder = borderNode.holder

        val newWidth: Float = width
        // Width is compared with DpValue.isEqual rather than ==, the same test equals uses.
        if (!DpValue.isEqual(currentWidth, newWidth)) {
            borderNode.width = newWidth
            holder.resetDrawState()
        }
        if (borderNode.brush != brush) {
            borderNode.brush = brush
            holder.resetDrawState()
        }
        if (borderNode.shape != shape) {
            borderNode.shape = shape
            holder.resetDrawState()
            // Only a shape change triggers this extra notification; width and brush changes just
            // reset drawing.
            ScopeFactory.notifyChanged(borderNode)
        }
    }

    override fun hashCode(): Int {
        // Combines the three fields with the usual multiply-by-31 scheme.
        var result = (31 * width.hashCode()) + brush.hashCode()
        return (31 * result) + shape.hashCode()
    }

    override fun toString(): String =
        "BorderModifierNodeElement(width=${DpValue.dpToString(width)}, brush=$brush, shape=$shape)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderModifierElement) return false

        val element = other

        return DpValue.isEqual(width, element.width) &&
                brush == element.brush &&
                shape == element.shape
    }
}
