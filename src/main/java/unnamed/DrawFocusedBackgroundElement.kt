/*
 * Compose modifier element that hands a resting color, a focused color and a focus-reporting
 * lambda to a DrawFocusedBackgroundNode. create copies them onto a new node and update copies them
 * onto a reused one, so any field added here must be set in both places.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
internal class DrawFocusedBackgroundElement(
    val containerColor: Color,
    val focusedContainerColor: Color,
    val focusProvider: () -> Boolean
) : ModifierNodeElement<DrawFocusedBackgroundNode>() {
    override fun create(): DrawFocusedBackgroundNode {
        val node = DrawFocusedBackgroundNode()
        node.containerColor = containerColor
        node.focusedContainerColor = focusedContainerColor
        node.focusProvider = focusProvider
        return node
    }

    override fun update(node: DrawFocusedBackgroundNode) {
        node.containerColor = containerColor
        node.focusedContainerColor = focusedContainerColor
        node.focusProvider = focusProvider
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val p0 = other as? DrawFocusedBackgroundElement ?: return false
        // All three fields must match for Compose to treat the elements as equal. The lambda uses
        // its own equals, so a new lambda instance makes otherwise identical elements differ.
        return containerColor == p0.containerColor && focusedContainerColor == p0.focusedContainerColor && focusProvider == p0.focusProvider
    }

    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + focusedContainerColor.hashCode()
        result = 31 * result + focusProvider.hashCode()
        return result
    }

    override fun toString(): String =
        "DrawFocusedBackgroundElement(containerColor=${containerColor.toHex()}, focusedContainerColor=${focusedContainerColor.toHex()}, focusProvider=${focusProvider})"
}
