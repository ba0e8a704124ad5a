/*
 * Defines a Compose modifier element that builds a hover-icon node for a pointer icon and, when
 * the element is updated, pushes a changed icon into the existing node. Equality and hashing
 * depend on the icon alone, because overrideDescendants is always created as false. Two elements
 * with the same icon therefore compare equal.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.PointerHoverIconModifierNode
import androidx.compose.ui.node.ModifierNodeElement
internal class PointerHoverIconModifierElement(
    private val icon: PointerIcon
) : ModifierNodeElement<PointerHoverIconModifierNode>() {
    override fun create(): PointerHoverIconModifierNode {
        return PointerHoverIconModifierNode(icon, false)
    }

    override fun update(node: PointerHoverIconModifierNode) {
        // An unchanged icon is skipped, so no redundant display call is made.
        if (node.icon != icon) {
            node.icon = icon

            // The icon is shown at once only when the node overrides descendants; otherwise it is
            // just stored on the node.
            if (node.overrideDescendants) {
                node.displayIcon(icon)
            }
        }
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        // Folds in the constant false flag, matching the value passed in create and printed by
        // toString.
        result = 31 * result + false.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerHoverIconModifierElement) return false

        if (icon != other.icon) return false

        return true
    }

    override fun toString(): String =
        "PointerHoverIconModifierElement" +
            "(icon=$icon, overrideDescendants=false)"
}
