/*
 * Compose modifier element that creates a SidebarFocusNode; it holds no parameters, so update
 * leaves the node unchanged.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal data object SidebarFocusElement : ModifierNodeElement<SidebarFocusNode>() {
    override fun create(): SidebarFocusNode {
        return SidebarFocusNode()
    }

    override fun update(node: SidebarFocusNode) {
    }
}
