/*
 * Builds a ColorNode carrying the color function in f, and in h swaps the node's function only
 * when a different instance arrives; equals compares color by identity in the same way.
 */
package unnamed

internal class ColorElement(
    val color: (Any?) -> Any?
) : vi8<ColorNode>() {

    override fun f() = ColorNode().also { it.color = color }

    override fun h(node: ColorNode) {
        val color1 = node.color
        if (color !== color1) {
            node.color = color
        }
    }

    // Use identity for equality check.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorElement) return false
        return other.color === color
    }

    /**
     * Equal elements share the same color instance, so they always hash alike.
     */
    override fun hashCode(): Int = color.hashCode()
}
