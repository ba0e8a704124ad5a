/*
 * Modifier element that creates a state route node for an interaction source, and pushes the new
 * source into the existing node when that node is reused.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.ModifierNodeElement
internal class StateRouteKey(
    val interactionSource: MutableInteractionSource?,
) : ModifierNodeElement<StateRouteNode>() {
    override fun create(): StateRouteNode = StateRouteNode(interactionSource)

    override fun update(node: StateRouteNode) {
        node.interactionSource = interactionSource
    }

    /**
     * Equality depends only on the interaction source; a null source hashes to 0 to stay
     * consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateRouteKey) return false
        return interactionSource == other.interactionSource
    }

    override fun hashCode(): Int = interactionSource?.hashCode() ?: 0
}
