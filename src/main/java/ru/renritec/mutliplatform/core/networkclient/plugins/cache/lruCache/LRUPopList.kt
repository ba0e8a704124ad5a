/*
 * Doubly linked recency list whose head is the most recently used node and whose tail is the
 * least. moveToHead unlinks a node if it is already linked and relinks it at the front. removeLast
 * pops the tail so the cache can evict it.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache.lruCache

internal class LRUPopList<K, V> {
    private var head: LRUKeyNode<K, V>? = null
    private var tail: LRUKeyNode<K, V>? = null

    fun moveToHead(node: LRUKeyNode<K, V>) {
        when {
            head == null -> {
                node.prev = null
                node.next = null
                head = node
                tail = node
            }

            // If the node is already the head, nothing changes.
            head != node -> {
                // A node whose two links are both null counts as not in the list, so it is simply
                // inserted without being unlinked first.
                if (node.prev != null || node.next != null) {
                    remove(node)
                }
                val beforeHead = head
                node.prev = null
                node.next = head
                head = node
                when {
                    beforeHead == null -> {
                        tail = node
                    }

                    else -> {
                        beforeHead.prev = node
                    }
                }
            }
        }
    }

    fun removeLast(): LRUKeyNode<K, V>? {
        val last = tail ?: return null
        remove(last)
        return last
    }

    /**
     * Splices the node out by joining its neighbours, and moves head or tail when the node sat at
     * an end; removing B from A-B-C leaves A-C.
     */
    private fun remove(node: LRUKeyNode<K, V>) {
        val prev = node.prev
        val next = node.next
        when {
            prev == null -> {
                head = next
            }

            else -> {
                prev.next = node.next
            }
        }
        when {
            next == null -> {
                tail = prev
            }

            else -> {
                next.prev = prev
            }
        }
        // Clearing both links marks the node as unlinked, which the check in moveToHead relies on.
        node.prev = null
        node.next = null
    }
}
