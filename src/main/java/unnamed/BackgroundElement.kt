/*
 * Modifier element that creates and updates a BackgroundNode from a color, an optional brush and a
 * shape, with alpha fixed at 1. Equality covers the same three properties.
 */
package unnamed

private class BackgroundElement(
    private val color: Color = Color.Unspecified,
    private val brush: Brush? = null,
    private val shape: Shape
) : ModifierNodeElement<BackgroundNode>() {
    override fun create(): BackgroundNode {
        val node = BackgroundNode()
        node.color = color
        node.brush = brush
        node.alpha = 1.0f
        node.shape = shape
        node.lastSize = 9205357640488583168L
        return node
    }

    override fun update(node: BackgroundNode) {
        node.color = color
        node.brush = brush
        node.alpha = 1.0f
        // Draw is invalidated only when the shape changes; color and brush are reassigned without
        // invalidating here.
        if (node.shape != shape) {
            node.shape = shape
            invalidateDraw(node)
        }
        CoreUtils.refreshNode(node)
    }

    override fun hashCode(): Int {
        var result = color.hashCode() * 31
        result = (result + (brush?.hashCode() ?: 0)) * 31
        // Alpha is mixed into the hash although equals ignores it; since alpha is always 1, equal
        // elements still hash alike.
        result = shape.hashCode() + FloatHasher.mix(1.0f, result, 31)
        return result
    }

    override fun equals(other: Any?): Boolean {
        val element = other as? BackgroundElement ?: return false
        return color == element.color &&
            brush == element.brush &&
            shape == element.shape
    }
}
