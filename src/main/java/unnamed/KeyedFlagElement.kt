/*
 * A modifier element that creates a ToggleNode and copies its key and enabled flag into the node,
 * both on creation and on each update. Equality and the hash use only these two fields, so Compose
 * updates the node only when one of them changes.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class KeyedFlagElement(val interactionSource: InteractionKey, val enabled: Boolean) : ModifierNodeElement<ToggleNode>() {

    override fun create(): ToggleNode {
        val toggle = ToggleNode()
        toggle.key = interactionSource

        toggle.enabled = enabled
        return toggle
    }

    override fun update(node: ToggleNode) {
        node.key = interactionSource
        node.enabled = enabled
    }

    override fun equals(other: Any?): Boolean {
        if (other is KeyedFlagElement) {
            if (interactionSource == other.interactionSource && enabled == other.enabled) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The key's hash is mixed first and the flag's hash is added after. Equal elements always
        // give equal hashes.
        val hash = HashCodes.mix(interactionSource.hashCode() * 31, 31, false)
        return enabled.hashCode() + hash
    }

}
