/*
 * Wraps a key and payload as a Compose modifier element: create builds a CombinedModifierNode from
 * them, and update pushes both into an existing node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
internal class CombinedModifierElement(
    internal val key: ModifierKey,
    private val payload: ModifierValue
) : ModifierNodeElement<CombinedModifierNode>() {
    override fun create() = CombinedModifierNode(key, payload)

    override fun update(node: CombinedModifierNode) {
        node.updateValues(key, payload)
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + payload.hashCode()
        return result
    }

    /**
     * Equality over key and payload, matched by hashCode, lets Compose skip update when neither
     * changed.
     */
    override fun equals(other: Any?): Boolean {
        (other as? CombinedModifierElement)?.let {
            return key == it.key && payload == it.payload
        }

        return false
    }
}
