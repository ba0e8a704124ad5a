/*
 * Provides a parameterless singleton modifier element for KeyFocusStyleNode.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal object KeyFocusStyleElement : ModifierNodeElement<KeyFocusStyleNode>() {
    override fun create() = KeyFocusStyleNode()

    /**
     * There is nothing to copy into the node, because the element carries no values.
     */
    override fun update(node: KeyFocusStyleNode) {}

    override fun hashCode(): Int = -680888310

    override fun equals(other: Any?): Boolean = other is KeyFocusStyleElement

    override fun toString(): String = "KeyFocusStyleElement"
}
