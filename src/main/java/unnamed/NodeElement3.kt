/*
 * Modifier element that creates a ClickableNode and, on update, reassigns that node's onClick to
 * the held listener. Equality compares listeners by identity, so passing a new lambda instance
 * counts as a changed element.
 */
package unnamed

internal class NodeElement3(
    val listener: Function1<*, *>?
) : NodeElement() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NodeElement3) {
            return false
        }
        return listener === other.listener
    }

    override fun create(): ModifierNode {
        return ClickableNode().apply {
            this.onClick = listener
        }
    }

    override fun update(node: ModifierNode) {
        (node as ClickableNode).apply {
            this.onClick = listener
        }
    }

    override fun hashCode(): Int {
        return listener?.hashCode() ?: 0
    }
}
