/*
 * Compose modifier element that builds a ConfigurableNode and pushes new property values into an
 * existing node when the element changes. Every instance hands the same shared FACTORY to its
 * node. equals and hashCode cover all eight properties, so Compose calls update only when at least
 * one of them differs.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.ModifierNodeElement

class ConfigurableNodeElement(
    val config: LayoutConfig,
    val orientation: Orientation2,
    val reverse: Boolean,
    val keyProvider: MutableInteractionSource?,
    val enabled: Boolean,
    val onClick: Function3<*, *, *, *>,
    val onLongClick: Function3<*, *, *, *>,
    val selected: Boolean
) : ModifierNodeElement<ConfigurableNode>() {

    companion object {
        val FACTORY = SwitchFunction3(13)
    }

    override fun create(): ConfigurableNode {
        val node = ConfigurableNode(FACTORY, reverse, keyProvider, orientation)
        node.config = config
        node.orientation = orientation
        node.enabled = enabled
        node.onClick = onClick
        node.onLongClick = onLongClick
        node.selected = selected
        return node
    }

    override fun update(node: ConfigurableNode) {
        // Only config, orientation and selected mark the node for relayout. The callbacks and
        // enabled are reassigned every time without forcing it.
        var needLayout = false

        if (node.config != config) {
            node.config = config
            needLayout = true
        }
        if (node.orientation != orientation) {
            node.orientation = orientation
            needLayout = true
        }
        if (node.selected != selected) {
            node.selected = selected
            needLayout = true
        }
        node.onClick = onClick
        node.onLongClick = onLongClick
        node.enabled = enabled

        // The node gets reverse, keyProvider and orientation again, along with whether any
        // layout-affecting field changed.
        node.update(FACTORY, reverse, keyProvider, orientation, needLayout)
    }

    /**
     * Compares by exact class rather than by instance check, so a subclass instance never equals
     * this element.
     */
    override fun equals(other: Any?) = if (this === other) {
        true
    } else if (other == null) {
        false
    } else if (javaClass != other.javaClass) {
        false
    } else {
        other as ConfigurableNodeElement
        config == other.config && orientation == other.orientation && reverse == other.reverse &&
            keyProvider == other.keyProvider && enabled == other.enabled && onClick == other.onClick &&
            onLongClick == other.onLongClick && selected == other.selected
    }

    /**
     * Uses the usual 31-multiplier combination in the same property order as equals, and a null
     * keyProvider contributes 0.
     */
    override fun hashCode(): Int {
        var code = config.hashCode()
        code = code * 31 + orientation.hashCode()
        code = code * 31 + reverse.hashCode()
        code = code * 31 + (keyProvider?.hashCode() ?: 0)
        code = code * 31 + enabled.hashCode()
        code = code * 31 + onClick.hashCode()
        code = code * 31 + onLongClick.hashCode()
        code = code * 31 + selected.hashCode()
        return code
    }
}
