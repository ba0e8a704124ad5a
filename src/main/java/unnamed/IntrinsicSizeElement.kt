/*
 * Modifier element with no parameters that creates or updates an IntrinsicSizeNode set to max
 * intrinsic mode with enforced on.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
internal class IntrinsicSizeElement : ModifierNodeElement<IntrinsicSizeNode>() {
    override fun create(): IntrinsicSizeNode {
        return IntrinsicSizeNode()
            .apply {
                mode = IntrinsicMode.Max
                enforced = true
            }
    }

    override fun update(node: IntrinsicSizeNode) {
        node.apply {
            mode = IntrinsicMode.Max
            enforced = true
        }
    }

    /**
     * Every instance sets the node up the same way, so any two compare equal, and hashCode is
     * built from the same constants.
     */
    override fun equals(other: Any?): Boolean =
        (other as? IntrinsicSizeElement)?.let {
            true
        } ?: false

    override fun hashCode(): Int {
        var result = IntrinsicMode.Max.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }
}
