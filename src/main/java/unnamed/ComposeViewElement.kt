/*
 * Modifier element that wraps an AndroidComposeView in a ComposeViewNode; update does nothing, so
 * a node keeps the view it was created with.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.AndroidComposeView

class ComposeViewElement(
    val view: AndroidComposeView,
): ModifierNodeElement<ComposeViewNode>() {

    override fun create(): ComposeViewNode {
        return ComposeViewNode(view)
    }

    override fun update(node: ComposeViewNode) {
        return
    }

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = view.hashCode()
}
