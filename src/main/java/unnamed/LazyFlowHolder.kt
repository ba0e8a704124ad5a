/*
 * Compose modifier element that creates LazyFlowNode instances bound to itself and owns a
 * collector built on demand. collectLazily makes the collector on first use, cancels a cached node
 * whose collection has started, and then collects.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class LazyFlowHolder : ModifierNodeElement<LazyFlowNode>() {
    var collector: LazyCollector? = null
    var cachedState: LazyFlowNode? = null
    /**
     * Identity equality means two separate holders never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    /**
     * A constant hash stays consistent with identity equality.
     */
    override fun hashCode(): Int {
        return 234
    }

    override fun create(): LazyFlowNode {
        return LazyFlowNode(this)
    }

    override fun update(node: LazyFlowNode) {
    }

    internal suspend fun collectLazily() {
        // The cancel step runs only when a new collector is created, not on later calls that reuse
        // the stored one.
        val current = collector ?: createLazyCollector().also {
            collector = it
            cachedState?.let { cached ->
                if (cached.started) {
                    cached.cancelCollection()
                }
            }
        }
        current.collect()
    }

}
