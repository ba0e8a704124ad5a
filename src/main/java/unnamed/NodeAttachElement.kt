/*
 * Compose modifier element for NodeAttachNode that keeps a two-way link between the node and its
 * owner holder. On update, the new owner is pointed at the node and told whether the node is
 * attached, and the other fields are copied.
 */
package unnamed

internal class NodeAttachElement(
    val owner: TypedHolder,
    val modifierState: ElapsedTimeSaver,
    val callbacks: ResetFlagContinuation,
    val options: ScopeHolder,
) : ModifierNodeElement<NodeAttachNode>() {
    override fun create() = NodeAttachNode(owner, modifierState, callbacks, options)

    override fun update(node: NodeAttachNode) {
        // Cleared first so the previous owner no longer references a node that now belongs to
        // another owner.
        node.owner.first = null
        node.owner = owner
        owner.first = node
        owner.second = if (node.isAttached) AttachState.Attached else AttachState.Detached
        node.modifierState = modifierState
        node.callbacks = callbacks
        node.options = options
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeAttachElement) return false
        // Identity comparison of all four fields decides whether Compose calls update.
        if (owner !== other.owner
            || modifierState !== other.modifierState
            || callbacks !== other.callbacks
            || options !== other.options
        ) return false
        return true
    }

    override fun hashCode(): Int = 31 * (31 * (31 * (owner.hashCode()) + modifierState.hashCode()) +
            callbacks.hashCode()) + options.hashCode()
}
