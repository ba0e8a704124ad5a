/*
 * A Compose modifier element that holds a PendingValueEmitter in a CoordinatorHolderNode. Equality
 * compares the emitter by identity, so Compose reuses the existing node and calls update only with
 * the same emitter instance. Hashing uses the emitter's own hashCode, which agrees with identity
 * equality.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class NodeKeyWrapper(val node: PendingValueEmitter) : ModifierNodeElement<CoordinatorHolderNode>() {

    public override fun create() = CoordinatorHolderNode(node)

    public override fun update(node: CoordinatorHolderNode): Unit {
        node.content = this.node
    }

    public override fun hashCode(): Int = node.hashCode()

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeKeyWrapper) return false
        return node === other.node
    }
}
