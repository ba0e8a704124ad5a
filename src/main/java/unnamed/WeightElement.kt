/*
 * A modifier element that builds and refreshes a LayoutWeightNode from weight and enabled, where
 * enabled drives the node's fill flag.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.foundation.layout.LayoutWeightNode as WeightNode

internal class WeightElement(
    val weight: Float,
    val enabled: Boolean,
) : ModifierNodeElement<WeightNode>() {

    /**
     * equals and hashCode both use weight and enabled, so two elements with the same values
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? WeightElement ?: return false
        return weight == otherElement.weight && enabled == otherElement.enabled
    }

    override fun create(): WeightNode {
        val weightNode = WeightNode(weight, enabled)
        // Weight and fill are assigned again after construction, the same as in update.
        weightNode.weight = weight
        weightNode.fill = enabled
        return weightNode
    }

    override fun update(node: WeightNode) {
        node.weight = weight
        node.fill = enabled
    }

    override fun hashCode(): Int = 31 * weight.hashCode() + enabled.hashCode()
}
