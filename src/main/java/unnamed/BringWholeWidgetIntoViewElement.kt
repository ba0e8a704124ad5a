package unnamed

import androidx.compose.ui.viewinterop.BringIntoViewNode
import androidx.compose.ui.node.ModifierNodeElement

/**
 * Modifier element that attaches a [BringIntoViewNode] to bring the whole widget into view.
 */
private data object BringWholeWidgetIntoViewElement: ModifierNodeElement<BringIntoViewNode>() {
    override fun create(): BringIntoViewNode = BringIntoViewNode()
    /**
     * The element has no parameters, so an existing node needs no update.
     */
    override fun update(node: BringIntoViewNode) { }
    override fun toString(): String = "BringWholeWidgetIntoViewElement"
}
