/*
 * Compose modifier element that puts an action into a NodeHolder node; elements compare by action
 * identity, so a new action instance updates the existing node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
private class ActionKey(private val action: NoArgAction) : ModifierNodeElement<NodeHolder>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionKey) return false

        return action === other.action
    }

    override fun create(): NodeHolder {
        return NodeHolder(action)
    }

    override fun update(node: NodeHolder) {
        node.action = action
    }

    override fun hashCode(): Int {
        return action.hashCode()
    }
}
