/*
 * Modifier element that carries an outline shape, an elevation and a color into a PaintNode.
 * Compose compares elements with equals and hashCode, so a node is updated only when one of the
 * three values changes. create copies the values into a fresh node. update copies them again,
 * builds the Paint on first use and then calls updatePaint.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.node.ModifierNodeElement

internal class PaintElement(
    val shape: OutlineShape,
    val elevation: Float,
    val color: Color,
) : ModifierNodeElement<PaintNode>() {

    override fun equals(other: Any?): Boolean {
        val element = other as? PaintElement
        if (element != null && shape == element.shape && elevation == element.elevation) {
            val d = element.color
            if (color == d) {
                return true
            }
        }
        return false
    }

    override fun create(): PaintNode {
        val node = PaintNode()
        node.shape = shape
        node.elevation = elevation
        node.color = color
        return node
    }

    override fun update(node: PaintNode) {
        node.shape = shape
        node.elevation = elevation
        node.color = color
        // The paint is created once, on the first update.
        if (node.composePaint == null) {
            val paint = Paint()
            node.composePaint = paint
            node.frameworkPaint = paint.asFrameworkPaint()
        }
        node.updatePaint()
    }

    /**
     * Uses the same fields as equals, folded with 31: (shape·31 + elevation)·31 + color.
     */
    override fun hashCode(): Int {
        val i = shape.hashCode() * 31
        val e = (elevation.hashCode() + i) * 31
        return color.hashCode() + e
    }
}
