/*
 * Compose modifier element that creates and updates a SelectedStateNode from its constructor
 * values. It always passes false for largeShape and null for colors, and maps isSticky onto the
 * node's isExpanded, size onto largeColors and direction onto scrollStick. Compose compares
 * elements with equals to decide whether update runs, so equals and hashCode cover the same
 * values.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class ModifierNodeElement2(
    val isSticky: Boolean,
    val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
    val shape: PresenterFactory?,
    val enabled: Boolean,
    val size: hgb?,
    val direction: NoArgAction
) : ModifierNodeElement<SelectedStateNode>() {
    override fun create(): SelectedStateNode = SelectedStateNode(
        interactionSource = interactionSource,
        shape = shape,
        largeShape = false,
        enabled = enabled,
        colors = null,
        largeColors = size,
        scrollStick = direction
    ).apply {
        this.isExpanded = isSticky
    }

    override fun update(node: SelectedStateNode) {
        // The flag is compared before it is overwritten, so invalidateNode runs only on a real
        // change such as false to true.
        val positionChanged = node.isExpanded != isSticky
        node.isExpanded = isSticky
        if (positionChanged) {
            invalidateNode(node)
        }
        // All other values are pushed on every update, with the same fixed false and null that
        // create uses.
        node.update(
            interactionSource = interactionSource,
            shape = shape,
            largeShape = false,
            enabled = enabled,
            colors = null,
            largeColors = size,
            scrollStick = direction
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != ModifierNodeElement2::class.java) return false
        other as ModifierNodeElement2
        // Direction is compared by reference, so two distinct instances count as different even if
        // they would compare equal.
        return isSticky == other.isSticky &&
            interactionSource == other.interactionSource &&
            shape == other.shape &&
            enabled == other.enabled &&
            size == other.size &&
            direction === other.direction
    }

    override fun hashCode(): Int {
        var result = isSticky.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (shape?.hashCode() ?: 0)
        // the node's third flag is always false
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + direction.hashCode()
        return result
    }
}
