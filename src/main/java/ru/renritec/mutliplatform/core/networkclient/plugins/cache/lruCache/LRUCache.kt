/*
 * Fixed-capacity cache that evicts the least recently used entry. A concurrent map finds nodes by
 * key, and a linked pop list keeps them in order from most recent at the head to oldest at the
 * tail. Both put and get move the node they touch to the head.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache.lruCache

import co.touchlab.stately.collections.ConcurrentMutableMap

internal class LRUCache<K, V>(
    private val maxSize: Int
) {
    private val popList = LRUPopList<K, V>()
    private val delegate = ConcurrentMutableMap<K, LRUKeyNode<K, V>>()

    fun clear() {
        delegate.clear()
    }

    fun put(key: K, value: V): V? {
        // Eviction happens before the insert: with maxSize 2 and a and b stored, putting c first
        // drops the tail node a and then stores c.
        if (delegate.size >= maxSize) {
            val lastNode = popList.removeLast()
            if (lastNode != null) {
                delegate.remove(lastNode.key)
            }
        }
        val oldValue = delegate[key]
        val node = LRUKeyNode(key, value)
        delegate[key] = node
        popList.moveToHead(node)
        return oldValue?.value
    }

    fun get(key: K): V? {
        val node = delegate[key]
        if (node != null) {
            popList.moveToHead(node)
        }
        return node?.value
    }

    fun containsKey(key: K): Boolean = delegate.containsKey(key)

    /**
     * Inline, so block may use non-local returns. A hit goes through get, which also refreshes
     * that entry's recency.
     */
    inline fun computeIfAbsent(key: K, block: () -> V): V {
        return if (containsKey(key)) {
            get(key)!!
        } else {
            val value = block()
            put(key, value)
            value
        }
    }
}
