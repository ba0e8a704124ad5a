/*
 * Modifier element that hands an ImageHolder to a HolderNode, both when the node is created and on
 * every update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class HolderElement(
    val target: ImageHolder,
    info: ElementInfo
) : ModifierNodeElement<HolderNode>() {
    override fun create(): HolderNode {
        return HolderNode().apply {
            this.holder = target
        }
    }

    override fun update(node: HolderNode) {
        node.holder = target
    }

    /**
     * Equality and hashing rest on target alone. A null or non-HolderElement argument yields null,
     * which never equals the non-null target.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? HolderElement)?.target == target
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }
}
