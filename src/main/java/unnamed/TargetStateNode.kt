/*
 * A modifier element that creates a VideoCardState with the given function as its block and swaps
 * the block in on update. Two elements are equal only when they hold the same function instance.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class TargetStateNode(val target: Function3<*, *, *, *>) : ModifierNodeElement<VideoCardState>() {
    override fun create(): VideoCardState =
        VideoCardState().apply { block = target }

    override fun update(node: VideoCardState) {
        node.block = target
    }

    override fun hashCode(): Int =
        target.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TargetStateNode) {
            return false
        }

        return target === other.target
    }
}
