package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ModifierNodeElement

class ValueKey(val value: Alignment.Horizontal) : ModifierNodeElement<ResponseModelAdapter>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val element: ValueKey = other as? ValueKey ?: return false
        return value == element.value
    }

    override fun create(): ResponseModelAdapter {
        val node = ResponseModelAdapter()
        node.source = value
        return node
    }

    /**
     * Sets the same source on an existing node that create() sets on a new one.
     */
    override fun update(node: ResponseModelAdapter) {
        node.source = value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
