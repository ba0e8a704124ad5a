/*
 * Holds a shimmer area and effect for a node. f creates a ShimmerNode with both values, and h
 * copies them onto an existing node. equals and hashCode use the same two fields.
 */
package unnamed

internal class ShimmerElement : vi8() {
    @JvmField
    var area: ShimmerArea? = null

    @JvmField
    var effect: ShimmerEffect? = null

    /**
     * Area and effect must both be set before f, h or hashCode runs, because a null value throws
     * at the !! check.
     */
    override fun f(): qi8 {
        val area = this.area!!
        val effect = this.effect!!
        val node = ShimmerNode()
        node.area = area
        node.effect = effect
        return node
    }

    /**
     * The node passed in must be a ShimmerNode, or the cast throws.
     */
    override fun h(node: qi8) {
        val shimmerNode = node as ShimmerNode
        val area = this.area!!
        shimmerNode.area = area
        val effect = this.effect!!
        shimmerNode.effect = effect
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShimmerElement) {
            return false
        }
        if (this.area != other.area) {
            return false
        }
        if (this.effect != other.effect) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the area hash plus the effect hash. For example, area hash 2 and
        // effect hash 5 give 67.
        val i = this.area!!.hashCode() * 31
        return this.effect!!.hashCode() + i
    }

    override fun toString(): String {
        return "ShimmerElement(area=" + this.area + ", effect=" + this.effect + ")"
    }
}
