/*
 * Modifier element that places content at an offset in pixels, computed from a density-dependent
 * function. Create and update always mark the node as RTL-aware. Update compares the incoming
 * function before storing it, so it can request a relayout when needed. Equality depends only on
 * the function's identity.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

private class OffsetPxModifierElement(
    val offset: Function1<Density, IntOffset>,
    inspectorInfo: Any
) : ModifierNodeElement<OffsetPxModifierNode>() {

    override fun create(): OffsetPxModifierNode {
        val node = OffsetPxModifierNode()
        node.offset = offset
        node.rtlAware = true
        return node
    }

    override fun update(node: OffsetPxModifierNode) {
        // A relayout is requested when the function is a different instance or the node was not
        // yet RTL-aware, before the new values are stored.
        if (node.offset !== offset || !node.rtlAware) layoutNodeOf(node).relayout(false)
        node.offset = offset
        node.rtlAware = true
    }

    override fun hashCode(): Int {
        var result = offset.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? OffsetPxModifierElement ?: return false
        return offset === otherModifier.offset
    }

    override fun toString(): String = "OffsetPxModifier(offset=$offset, rtlAware=true)"
}
