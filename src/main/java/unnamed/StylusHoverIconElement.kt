/*
 * Builds and updates a PointerHoverIconNode that always shows the default pointer icon, varying
 * only by touchBoundsExpansion. create makes a fresh node. update reuses an existing node,
 * resetting its icon and copying the expansion. equals and hashCode depend only on the expansion,
 * so two elements with equal expansions count as equal.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class StylusHoverIconElement(
    val touchBoundsExpansion: BoundsExpansion?,
) : ModifierNodeElement<PointerHoverIconNode>() {

    override fun create(): PointerHoverIconNode {
        return PointerHoverIconNode(
            icon = PointerIconDefaults.DEFAULT,
            touchBoundsExpansion = touchBoundsExpansion,
        )
    }

    override fun update(node: PointerHoverIconNode) {
        if (node.icon != PointerIconDefaults.DEFAULT) {
            node.icon = PointerIconDefaults.DEFAULT
            // Pushes the reset icon right away only while the node is attached.
            if (node.isAttached) {
                node.updatePointerIcon()
            }
        }
        node.touchBoundsExpansion = touchBoundsExpansion
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StylusHoverIconElement) return false
        return PointerIconDefaults.DEFAULT == PointerIconDefaults.DEFAULT &&
                touchBoundsExpansion == other.touchBoundsExpansion
    }

    override fun hashCode(): Int {
        val result = HashCodes.combine(1022 * 31, 31, false)
        return result + (touchBoundsExpansion?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "StylusHoverIconModifierElement(" +
                "icon=${PointerIconDefaults.DEFAULT}, " +
                "overrideDescendants=false, " +
                "touchBoundsExpansion=$touchBoundsExpansion" +
                ")"
    }
}
