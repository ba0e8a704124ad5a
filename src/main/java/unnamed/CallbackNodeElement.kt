/*
 * Element whose f creates a CallbackNode holding the callback. Its h swaps in the new callback
 * and, if the node is active, calls it at once with the node's value.
 */
package unnamed

internal class CallbackNodeElement(
    val callback: (value: Any?) -> Unit
) : vi8<CallbackNode>() {

    override fun f(): CallbackNode = CallbackNode(callback)

    override fun h(node: CallbackNode) {
        node.callback = callback
        if (node.active) {
            callback(node.value)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Equality is by callback identity, so a new lambda instance makes the elements unequal.
        return other is CallbackNodeElement && callback === other.callback
    }

    override fun hashCode(): Int = callback.hashCode()
}
