/*
 * A Compose modifier element that creates a node holding the target function and reassigns it on
 * update, so an existing node is reused rather than recreated.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Элемент модификатора, передающий [target] в [ValueModifierNode].
 */
private class ValueNodeElement(
    val target: OneArgFunction,
) : ModifierNodeElement<ValueModifierNode>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueNodeElement) return false
        // Equality is by reference identity of target, so a new function instance makes the
        // elements unequal and triggers update.
        return target === other.target
    }

    override fun create(): ValueModifierNode {
        return ValueModifierNode().apply {
            target = this@ValueNodeElement.target
        }
    }

    override fun update(node: ValueModifierNode) {
        node.apply {
            target = this@ValueNodeElement.target
        }
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }

}
