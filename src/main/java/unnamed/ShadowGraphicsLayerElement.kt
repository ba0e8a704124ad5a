/*
 * Modifier element that carries shadow settings and hands them to a ShadowNode as a graphics-layer
 * block. create builds the node with a fresh block. update swaps in a new block and, when the node
 * is attached, pushes that block to the wrapped coordinator. equals and hashCode cover all five
 * fields, so identical settings can be recognized.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.NodeCoordinator

class ShadowGraphicsLayerElement(
    val elevation: Float,
    val shape: OutlineShape,
    val clip: Boolean,
    val ambientColor: Long,
    val spotColor: Long
) : ModifierNodeElement<ShadowNode>() {

    override fun create(): ShadowNode {
        return ShadowNode(
            GraphicsLayerBlock(this)
        )
    }

    override fun update(node: ShadowNode) {
        val block = GraphicsLayerBlock(this)
        node.layerBlock = block

        // Only an attached node has a coordinator to update; otherwise, storing layerBlock is all
        // that happens.
        if (node.node.isAttached) {
            val coordinator: NodeCoordinator? = BufferUtil.requireCoordinator(node, 2).wrapped
            coordinator?.u1(true, block)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowGraphicsLayerElement) return false

        // Elevation and the two colors are compared through their own equality helpers rather than
        // plain ==.
        return DpValue.areEqual(elevation, other.elevation) &&
                shape == other.shape &&
                clip == other.clip &&
                PackedLong.areEqual(ambientColor, other.ambientColor) &&
                PackedLong.areEqual(spotColor, other.spotColor)
    }

    override fun hashCode(): Int {
        val result = elevation.hashCode()
        val result2 = result * 31 + shape.hashCode()
        val result2_2 = (result2 * 31) + clip.hashCode()
        val result3 = (result2_2 * 31 + ambientColor.hashCode())
        return (result3 * 31) + spotColor.hashCode()
    }

    override fun toString(): String {
        return "ShadowGraphicsLayerElement(elevation=" +
                "${DpValue.dpToString(elevation)}, " +
                "shape=$shape, " +
                "clip=$clip, " +
                "ambientColor=${ColorValue.format(ambientColor)}, " +
                "spotColor=${ColorValue.format(spotColor)})"
    }
}
