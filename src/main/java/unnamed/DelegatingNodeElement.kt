/*
 * Builds a c96 node that wraps an inner node made by factory from source. f creates a fresh
 * wrapper, while h reuses an existing one: it passes the old inner node to O0, makes a new one,
 * stores it in q and passes it to N0. equals and hashCode both use source and factory, so they
 * agree.
 */
package unnamed

internal class DelegatingNodeElement(
    @JvmField val factory: d96,
    @JvmField val source: oe6
) : vi8() {

    override fun hashCode(): Int =
        31 * this.source.hashCode() + this.factory.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            return other is DelegatingNodeElement && this.source == other.source && this.factory == other.factory
        }
    }

    override fun f(): qi8 {
        val innerNode = this.factory.a(this.source)

        return c96().apply {
            q = innerNode
            N0(innerNode)
        }
    }

    override fun h(node: qi8) {
        val self = node as c96

        val innerNode = this.factory.a(this.source)
        self.O0(self.q)
        self.q = innerNode
        self.N0(innerNode)
    }
}
