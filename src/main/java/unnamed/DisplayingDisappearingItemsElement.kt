/*
 * Compose modifier element that creates a DisplayingDisappearingItemsNode bound to an animator
 * and, on update, moves the node to a new animator. Equality uses animator identity, so a new
 * element holding the same animator instance triggers no update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
internal class DisplayingDisappearingItemsElement(
    val animator: DisappearingAnimator,
) : ModifierNodeElement<DisplayingDisappearingItemsNode>() {
    override fun create() = DisplayingDisappearingItemsNode().also {
        it.animator = animator
    }

    override fun update(node: DisplayingDisappearingItemsNode) {
        if (node.animator != animator) {
            // The animator is only swapped while the node is attached
            if (node.host.isAttached) {
                // The outgoing animator is reset and its target cleared before the new one is
                // installed; a detached node keeps its old animator.
                node.animator.reset()
                node.animator.target = null
                node.animator = animator
            }
        }
    }

    override fun hashCode(): Int = animator.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayingDisappearingItemsElement) return false
        return animator === other.animator
    }

    override fun toString(): String = "DisplayingDisappearingItemsElement(animator=$animator)"
}
