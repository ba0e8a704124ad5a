/*
 * Node element that creates an ItemStateNode holding the callback and later updates an existing
 * node with it. Two holders are equal only when they share the same callback instance.
 */
package unnamed

class ItemStateHolder(
    val item: LaunchChromeTabCallback,
) : vi8() {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ItemStateHolder && item === other.item)
    }

    override fun h(node: qi8) {
        node as ItemStateNode
        node.item = item
        jr2.T(node)
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun f(): qi8 {
        val node = ItemStateNode()
        node.item = item
        return node
    }
}
