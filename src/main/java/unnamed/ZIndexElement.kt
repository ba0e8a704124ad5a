/*
 * A modifier element that carries a z-index into a ZIndexNode. Update writes the new value into
 * the existing node instead of creating a new one.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.node.ModifierNodeElement
internal class ZIndexElement(
    val zIndex: Float
) : ModifierNodeElement<androidx.compose.ui.ZIndexNode>() {

    override fun create(): androidx.compose.ui.ZIndexNode =
        androidx.compose.ui.ZIndexNode(zIndex)

    override fun update(node: androidx.compose.ui.ZIndexNode) {
        node.zIndex = zIndex
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZIndexElement) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode, so equal elements get equal hashes.
        return zIndex.compareTo(other.zIndex) == 0
    }

    override fun hashCode(): Int = zIndex.hashCode()

    override fun toString(): String = "ZIndexElement(zIndex=$zIndex)"
}
