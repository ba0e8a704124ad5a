/*
 * Compose modifier element that sizes content through a SizeNode built from the given dimension.
 * Equality and hashing depend on the dimension, so an unchanged dimension skips the update.
 */
package unnamed

import androidx.compose.foundation.layout.SizeNode
import androidx.compose.ui.node.ModifierNodeElement
internal class DimensionNodeElement(
    val dimension: PaddingDimension,
) : ModifierNodeElement() {

    override fun create(): androidx.compose.ui.Modifier.Node {
        return SizeNode(dimension)
    }

    /**
     * The existing SizeNode is reused and only its dimension is replaced.
     */
    override fun update(node: androidx.compose.ui.Modifier.Node) {
        node as SizeNode
        node.dimension = dimension
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? DimensionNodeElement ?: return false
        val alignment = BiasAlignment.DEFAULT
        return otherModifier.dimension == dimension && alignment == alignment
    }

    /**
     * The dimension hash is mixed with two fixed float hashes, so elements with equal dimensions
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        val result = dimension.hashCode() * 31
        val floatHash = (-1.0f).hashCode() * 31
        return ((-1.0f).hashCode() + floatHash + result) * 31
    }
}
