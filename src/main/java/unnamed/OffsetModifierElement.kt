/*
 * Compose modifier element that gives a StrokeState node fixed x and y offsets and always sets
 * rotate to true. update compares the node's old values before it overwrites them, and equality
 * checks only the two offsets because rotate never varies.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
internal class OffsetModifierElement(
    val offsetX: Float,
    val offsetY: Float,
    inspectorInfo: InspectorInfoBlock
) : ModifierNodeElement<StrokeState>() {

    override fun create() = StrokeState().apply {
        x = offsetX
        y = offsetY
        rotate = true
    }

    override fun update(node: StrokeState) {
        // This check must run before the assignments below, because after them the node always
        // matches. Any change in x, y or rotate triggers the draw invalidation.
        if (node.x.isEqual(offsetX).not() || node.y.isEqual(offsetY).not() || node.rotate.not()) {
            node.invalidateDraw().setAutoInvalidate(autoInvalidate = false)
        }
        node.x = offsetX
        node.y = offsetY
        node.rotate = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifierElement = other as? OffsetModifierElement
            ?: return false
        return offsetX.isEqual(otherModifierElement.offsetX) &&
                offsetY.isEqual(otherModifierElement.offsetY)
    }

    override fun hashCode(): Int {
        var result = offsetX.hashCode()
        result = 31 * result + offsetY.hashCode()
        // The constant true stands for the fixed rotate flag. It adds the same amount to every
        // hash, so it never changes which elements compare equal.
        result = 31 * result + true.hashCode()
        return result
    }

    override fun toString(): String =
        "OffsetModifierElement(x=${offsetX.toStringForLogs()}, " +
                "y=${offsetY.toStringForLogs()}, rtlAware=true)"
}
