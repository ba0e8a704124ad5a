/*
 * Compose modifier element that puts a CallbackNode carrying the given callback into the node
 * chain. When the element changes, update swaps the new callback into the existing node instead of
 * recreating it.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
internal class CallbackNodeElement2(
    val callback: OneArgFunction
) : ModifierNodeElement() {

    override fun create(): androidx.compose.ui.Modifier.Node {
        var node = CallbackNode()
        node = node.also { it.callback = callback }
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality uses callback identity, so a new lambda instance makes the elements unequal and
        // causes update to be called.
        return other is CallbackNodeElement2 && callback === other.callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun update(node: androidx.compose.ui.Modifier.Node) {
        node as CallbackNode
        node.callback = callback
    }
}
