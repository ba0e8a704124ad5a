package unnamed

/**
 * Creates a NestedScrollingNode from the key and the optional holder through f. Through h, it
 * rebinds an existing node to new values. Equality and the hash combine key and holder.
 */
private class NodeElement(
    val key: ScrollConnection,
    val holder: NestedScrollParentFinder?,
) : vi8<qi8>() {
    override fun f(): qi8 = NestedScrollingNode(key, holder)

    override fun h(node: qi8) {
        node as NestedScrollingNode

        node.connection = key
        val previousObserver = node.parentFinder

        // The old finder drops its start node only if that node is this one.
        if (previousObserver.startNode === node) {
            previousObserver.startNode = null
        }

        // A null holder gives the node a fresh finder, a different holder replaces the old one,
        // and the same holder is kept.
        if (holder == null) {
            node.parentFinder = NestedScrollParentFinder()
        } else if (holder !== previousObserver) {
            node.parentFinder = holder
        }

        // Only an attached node is wired into its finder, with fallback and parent reset and a new
        // scope.
        if (node.isAttached) {
            node.parentFinder.apply {
                this.startNode = node
                this.fallbackNode = null
                node.parentNode = null
                this.scopeProvider = NodeScopeProvider(node)
                this.scope = node.nodeScope()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is NodeElement) {
            return false
        }
        if (other.key != key) {
            return false
        }

        if (other.holder != holder) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (holder?.hashCode() ?: 0)
        return result
    }
}
