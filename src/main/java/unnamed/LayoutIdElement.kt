/*
 * Compose modifier element that tags a layout child with a string id, creating a LayoutIdModifier
 * node and, when the element changes, copying the new id into the existing node.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class LayoutIdElement(
    val layoutId: String
) : ModifierNodeElement<androidx.compose.ui.layout.LayoutIdModifier>() {

    override fun create(): androidx.compose.ui.layout.LayoutIdModifier = androidx.compose.ui.layout.LayoutIdModifier(layoutId)

    override fun update(node: androidx.compose.ui.layout.LayoutIdModifier) {
        node.layoutId = layoutId
    }

    /**
     * Equality and hash depend only on layoutId, so Compose treats a new element with the same id
     * as unchanged and skips update.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutIdElement) return false
        return layoutId == other.layoutId
    }

    override fun hashCode(): Int = layoutId.hashCode()

    override fun toString(): String = "LayoutIdElement(layoutId=$layoutId)"
}
