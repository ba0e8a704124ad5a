/*
 * Compose modifier element that creates a FocusPropertiesNode carrying the given
 * FocusPropertiesScope and, on update, replaces the scope on the existing node. Equality and
 * hashing depend only on scope, so two elements with equal scopes count as the same.
 */
package unnamed

import androidx.compose.ui.focus.FocusPropertiesNode
import androidx.compose.ui.focus.FocusPropertiesScope
import androidx.compose.ui.node.ModifierNodeElement
/**
 * ModifierNodeElement that manages `focusProperties`.
 */
internal class FocusPropertiesElement(
    val scope: FocusPropertiesScope
) : ModifierNodeElement<FocusPropertiesNode>() {
    override fun create() = FocusPropertiesNode().apply { focusPropertiesScope = scope }

    override fun update(node: FocusPropertiesNode) {
        node.focusPropertiesScope = scope
    }

    override fun hashCode(): Int = scope.hashCode()

    override fun equals(other: Any?) = other === this ||
        other is FocusPropertiesElement &&
        scope == other.scope

    override fun toString(): String = "FocusPropertiesElement(scope=$scope)"
}
