package unnamed

import androidx.compose.ui.node.ModifierNodeElement
/**
 * Element that keeps a [TextInputNode] registered with the current [Awaitable] state.
 */
private class TextInputElement(
    val state: Awaitable,
) :
    ModifierNodeElement<TextInputNode>() {
    override fun create(): TextInputNode {
        val node = TextInputNode()
        node.state = state
        return node
    }

    override fun update(node: TextInputNode) {
        // Move the node's registration from the previous state to the new one
        val previous = node.state
        // Only AwaitableImpl tracks its nodes, so other Awaitable states need no registration
        // change.
        if (previous is AwaitableImpl) {
            previous.nodes.remove(node)
        }
        val state = this.state
        if (state is AwaitableImpl) {
            state.nodes.add(node)
        }
        node.state = state
    }

    /**
     * Equality and hash depend only on state, so an element with an equal state counts as
     * unchanged.
     */
    override fun hashCode(): Int = state.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextInputElement) return false
        return state == other.state
    }
}
