/*
 * Modifier element that creates and updates a ValueSelectorNode holding a selector. When the
 * selector changes, the node's value is recomputed from its source, and drawing is invalidated
 * only if that value differs. Equality uses selector identity, so Compose calls update only when a
 * different selector instance is passed.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class ValueSelectorElement(
    private val selector: PlayerValueSelector<Any?>
) : ModifierNodeElement<ValueSelectorNode>() {
    override fun create(): ValueSelectorNode {
        return ValueSelectorNode(defaultSelectedValue).apply { this.selector = this@ValueSelectorElement.selector }
    }

    override fun update(node: ValueSelectorNode) {
        // With the same selector, the node keeps its current value.
        if (node.selector != selector) {
            node.selector = selector
            // With no source, only the selector is replaced.
            node.source?.let { source ->
                selector.invoke(source).let { newValue ->
                    if (newValue != node.value) {
                        node.value = newValue
                        node.invalidateDraw()
                    }
                }
            }
        }
    }

    /**
     * Identical selectors always give the same hash, so this stays consistent with equals.
     */
    override fun hashCode(): Int {
        return selector.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueSelectorElement) return false
        return selector === other.selector
    }
}
