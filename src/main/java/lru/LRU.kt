package lru

/**
 * A least-recently-used index (written from LruStorage, which evicts from [list]'s tail itself):
 * [map] finds a key's node, [list] keeps the nodes from the most recently used (head) to the
 * least recently used (tail).
 */
class LRU<K, V>(val maxSize: Int) {
    val map: MutableMap<K, LRUNode<K, V>> = HashMap()
    val list = LRUList<K, V>()

    /** The key's value; a hit becomes the most recently used entry. */
    fun get(key: K): V? {
        val node = map[key] ?: return null
        list.unlink(node)
        list.add(node)
        return node.value
    }
}

class LRUNode<K, V>(val key: K, val value: V) {
    var prev: LRUNode<K, V>? = null
    var next: LRUNode<K, V>? = null
}

class LRUList<K, V> {
    var head: LRUNode<K, V>? = null
    var tail: LRUNode<K, V>? = null

    /** Puts [node] at the head, as the most recently used. */
    fun add(node: LRUNode<K, V>) {
        node.prev = null
        node.next = head
        head?.prev = node
        head = node
        if (tail == null) {
            tail = node
        }
    }

    internal fun unlink(node: LRUNode<K, V>) {
        val prev = node.prev
        val next = node.next
        if (prev == null) head = next else prev.next = next
        if (next == null) tail = prev else next.prev = prev
        node.prev = null
        node.next = null
    }
}
