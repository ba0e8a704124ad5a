package unnamed

import androidx.compose.ui.node.ModifierNodeElement
class ZIndexElement(
    val zIndex: Float
) : ModifierNodeElement<ZIndexModifier>() {

    override fun create(): ZIndexModifier =
        ZIndexModifier().also { it.zIndex = zIndex }

    override fun update(node: ZIndexModifier) {
        node.zIndex = zIndex
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZIndexElement) return false
        // compareTo treats NaN as equal to NaN and -0f as unequal to 0f, consistent with hashCode.
        return zIndex.compareTo(other.zIndex) == 0
    }

    override fun hashCode(): Int = zIndex.hashCode()

    override fun toString(): String = "ZIndexElement(zIndex=$zIndex)"
}
