/*
 * Builds and refreshes the Compose node for an anchor-driven size animation. Both create and
 * update copy the same anchor state and calculator function into an AnimatedSizeNode, and each
 * time they set its orientation slot to vertical. Two elements count as equal when their anchor
 * states are equal and they hold the very same function instance. Equal elements let Compose keep
 * the existing node instead of updating it.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.node.ModifierNodeElement

internal class AlignmentElement<T>(
    private val animatable: AnchorState,
    private val targetCalculator: Function2<*, *, *>
) : ModifierNodeElement<AnimatedSizeNode>() {

    override fun create(): AnimatedSizeNode {
        val node = AnimatedSizeNode()
        node.animatable = this.animatable
        node.onLookaheadMeasure = this.targetCalculator
        node.targetCalculator = Orientation.Vertical
        return node
    }

    override fun update(node: AnimatedSizeNode) {
        node.animatable = this.animatable
        node.onLookaheadMeasure = this.targetCalculator

        node.targetCalculator = Orientation.Vertical
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? AlignmentElement<*> ?: return false
        // The function is compared by identity, so a lambda recreated on each recomposition makes
        // the elements unequal and forces update to run.
        return animatable == otherModifier.animatable &&
                targetCalculator === otherModifier.targetCalculator
    }

    override fun hashCode(): Int {
        var result = animatable.hashCode()
        result = 31 * result + targetCalculator.hashCode()
        // The fixed vertical orientation is mixed in as a constant, so it never separates two
        // hashes.
        result = 31 * result + Orientation.Vertical.hashCode()
        return result
    }

}
