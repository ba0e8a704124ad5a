/*
 * Builds a TimeUpdater node and sets its onChange to the held listener. On create and on every
 * update it also resets the node's value to the same fixed constant. Two elements are equal only
 * when they hold the same listener instance.
 */
package unnamed

internal class NodeElementListenerHolder(
    val listener: Function1<*, *>
) : NodeElement() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NodeElementListenerHolder) {
            return false
        }
        return listener === other.listener
    }

    override fun create(): ModifierNode {
        return TimeUpdater().apply {
            this.onChange = listener
            this.value = -9223372034707292160L
        }
    }

    override fun update(node: ModifierNode) {
        (node as TimeUpdater).apply {
            this.onChange = listener
            this.value = -9223372034707292160L
        }
    }

    override fun hashCode(): Int {
        return listener.hashCode()
    }
}
