/*
 * Creates and updates an f90 node by copying key, state and config into its o, p and q fields. f
 * also sets r on each new node, while h leaves r as it is on update. Equality compares key and
 * state only.
 */
package unnamed

internal class LayoutNodeElement<S>(
    @JvmField val key: hte?,
    @JvmField val state: er8,
    @JvmField val config: o90
) : vi8() {

    override fun hashCode(): Int {
        var r = config.hashCode()
        r = 31 * r + key.hashCode()
        return 31 * r + this.state.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is LayoutNodeElement<*>) {
            if (other.key == key) {
                return other.state == this.state
            }
        }

        return false
    }

    override fun f(): qi8 {
        val node = f90()
        node.o = this.key
        node.p = this.state
        node.q = this.config
        node.r = -9223372034707292160L

        return node
    }

    override fun h(node: qi8) {
        val n = node as f90
        n.o = this.key
        n.p = this.state
        n.q = this.config
    }
}
