/*
 * Modifier element with no fields of its own: create and update both set the node's value to
 * Logger.defaultValue.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class SharedElement() : ModifierNodeElement<SharedElementNode>() {

    /**
     * The flags argument is ignored and yields the same element as the no-argument constructor.
     */
    constructor(flags: Int) : this()

    override fun create(): SharedElementNode {
        return SharedElementNode().also { node ->
            node.value = Logger.defaultValue
        }
    }

    override fun update(node: SharedElementNode) {
        node.value = Logger.defaultValue
    }

    override fun hashCode(): Int {
        return 0.0f.hashCode()
    }

    /**
     * No instance data takes part, so equality between SharedElement instances matches the
     * constant hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedElement) return false

        // Every instance carries the same shared value.
        return Logger.defaultValue.equals(Logger.defaultValue)
    }
}
