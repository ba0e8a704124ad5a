/*
 * Creates and updates ValueNode instances that hold one ElementValue; two elements are equal when
 * their values are equal.
 */
package unnamed

internal class ValueNodeElement3(
    @JvmField val value: ElementValue
) : vi8<ValueNode>() {
    override fun f(): ValueNode {
        val node = ValueNode()
        node.value = value
        return node
    }

    override fun h(node: ValueNode) {
        // Skipping equal values means onValueChanged runs only on an actual change, not on every
        // update.
        if (value != node.value) {
            node.value = value
            node.onValueChanged()
        }
    }
    
    override fun hashCode(): Int = value.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueNodeElement3) return false
        if (other.value != value) return false
        return true
    }
}
