/*
 * Finds the nearest ancestor nested-scroll node with the start node's key and forwards fling
 * velocities to it. Each dispatch method searches the tree again on every call, so the result
 * follows the current tree. Pre-fling falls back to fallbackNode when no parent is found.
 * Post-fling returns a zero velocity instead. The coroutine scope is read lazily through
 * scopeProvider.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NestedScrollParentFinder {

    var startNode: NestedScrollNode? = null

    var fallbackNode: NestedScrollNode? = null

    var scope: CoroutineScope? = null

    /**
     * The default lambda reads the scope field when it is called, so a later assignment to scope
     * is still seen.
     */
    var scopeProvider: () -> CoroutineScope? = { scope }

    private fun findNestedParent(): NestedScrollNode? {
        // A missing or detached start node gives no parent, and the stricter check below is never
        // reached.
        if (startNode?.isAttached != true) return null

        val startNode = startNode!!

        // The inner node must also be attached; otherwise this throws instead of returning null.
        if (!startNode.node.isAttached) {
            throwIllegalState("visitAncestors called on an unattached node")
        }

        // Walks up the modifier chains of the ancestor layout nodes and returns the nearest
        // node of exactly this class with the same key.
        var current: ModifierNode? = startNode.node.parent
        var layoutNode: LayoutNode? = requireLayoutNode(startNode)

        while (layoutNode != null) {
            // Skips the whole layout node when no node in its chain has the tested kind bit set.
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                while (current != null) {
                    if ((current.kindSet and 0x40000) != 0) {
                        var candidate: ModifierNode? = current
                        // Holds delegates that are still to be visited. It is allocated only when
                        // a delegating node has more than one delegate with the matching kind.
                        var pending: NodeVector? = null

                        while (candidate != null) {
                            if (candidate is TraversableNode && startNode.key == candidate.key &&
                                candidate::class == NestedScrollNode::class
                            ) {
                                return candidate as NestedScrollNode
                            }

                            // Goes down into the delegates. With exactly one matching delegate,
                            // that delegate becomes the next candidate. From the second match on,
                            // the first delegate and each later one are pushed onto pending.
                            if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingNode) {
                                var delegate = candidate.delegate
                                var count = 0

                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (pending == null) {
                                                pending = NodeVector(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (candidate != null) {
                                                pending.add(candidate)
                                                candidate = null
                                            }
                                            pending.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }

                                // A single matching delegate is visited next without popping from
                                // pending.
                                if (count == 1) continue
                            }

                            // In every other case, the next candidate is taken from pending
                            // through popNode.
                            candidate = popNode(pending)
                        }
                    }
                    current = current.parent
                }
            }

            // Moves to the parent layout node and starts from the tail of its chain, then walks
            // toward the head through parent links.
            layoutNode = layoutNode.parentLayoutNode()
            current = layoutNode?.nodes?.tail
        }

        return null
    }

    suspend fun dispatchPreFling(parentConsumed: Long, available: Long): VelocityUtil {
        val parent = findNestedParent()

        return if (parent == null) {
            // With no parent found, the fallback node handles pre-fling; if there is neither, a
            // zero velocity is returned.
            fallbackNode?.dispatchPreFling(parentConsumed, available) ?: VelocityUtil(0L)
        } else {
            findNestedParent()?.dispatchPreFling(parentConsumed, available) ?: VelocityUtil(0L)
        }
    }

    suspend fun dispatchPostFling(velocity: Long): VelocityUtil {
        val parent = findNestedParent()

        return if (parent == null) {
            VelocityUtil(0L)
        } else {
            parent.dispatchPostFling(velocity)
        }
    }

    /**
     * error throws IllegalStateException when the provider returns null.
     */
    fun requireCoroutineScope(): CoroutineScope {
        return scopeProvider()
            ?: error("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
    }

}
