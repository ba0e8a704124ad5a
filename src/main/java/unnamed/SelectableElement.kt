/*
 * Compose modifier element that builds a SelectableNode from a click lambda, role, interaction
 * source and enabled flag, and on recomposition pushes the new values into the existing node.
 */
package unnamed

import androidx.compose.foundation.selection.SelectableNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.semantics.Role
private class SelectableElement(
    val onClick: () -> Unit,
    val role: Role,
    val interactionSource: Orientation2,
    val enabled: Boolean,
) : ModifierNodeElement<SelectableNode>() {
    override fun create() =
        SelectableNode(
            onClick,
            role,
            interactionSource,
            enabled,
        )

    override fun update(node: SelectableNode) {
        node.onClick = onClick
        node.role = role
        // Semantics are invalidated only when the interaction source changes.
        if (node.interactionSource != interactionSource) {
            node.interactionSource = interactionSource
            node.invalidateSemantics()
        }
        // Toggling enabled also lets the node react to the change before its semantics are
        // refreshed.
        if (node.enabled != enabled) {
            node.enabled = enabled
            node.onEnabledChanged()
            node.invalidateSemantics()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The lambda and interaction source compare by identity, so a freshly created lambda makes
        // elements unequal and triggers update.
        return other is SelectableElement &&
            onClick === other.onClick &&
            role == other.role &&
            interactionSource === other.interactionSource &&
            enabled == other.enabled
    }

    override fun hashCode(): Int {
        var result = onClick.hashCode()
        result = 31 * result + role.hashCode()
        result = 31 * result + interactionSource.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }
}
