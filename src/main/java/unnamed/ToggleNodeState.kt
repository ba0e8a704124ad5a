/*
 * Modifier element that copies enabled and mode into a ToggleNode when the node is created and
 * again on every update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
class ToggleNodeState(
    val enabled: Boolean,
    val mode: OneArgFunction
) : ModifierNodeElement() {

    override fun create(): androidx.compose.ui.Modifier.Node {
        return ToggleNode().apply {
            this.enabled = this@ToggleNodeState.enabled
            this.mode = this@ToggleNodeState.mode
        }
    }

    override fun update(node: androidx.compose.ui.Modifier.Node) {
        node as ToggleNode
        node.enabled = enabled
        node.mode = mode
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ToggleNodeState -> false
            enabled != other.enabled -> false
            // mode is compared by reference, so two elements that hold distinct but equivalent
            // function objects are unequal.
            mode !== other.mode -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Combines both fields with the usual multiplier, so the hash is enabled's hash times 31
        // plus mode's hash.
        return enabled.hashCode() * 31 + mode.hashCode()
    }
}
