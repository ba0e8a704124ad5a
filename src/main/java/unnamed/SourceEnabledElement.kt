/*
 * Compose modifier element that carries key and enabled into a SourceEnabledNode. Because it is a
 * data class, equality on both fields lets Compose call update only when either field changes.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal data class SourceEnabledElement(
    val key: ElementKey,
    val enabled: Boolean,
) : ModifierNodeElement<SourceEnabledNode>() {
    override fun create(): SourceEnabledNode {
        return SourceEnabledNode().apply {
            key = this@SourceEnabledElement.key
            enabled = this@SourceEnabledElement.enabled
        }
    }

    override fun update(node: SourceEnabledNode) {
        node.key = key
        node.enabled = enabled
    }

}
