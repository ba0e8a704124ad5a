/*
 * Caches HTTP responses in memory, grouping each URL's variants in a set kept in an LRU structure
 * capped at maxSize URLs. find returns the variant whose varyKeys equal the request's, and findAll
 * returns every variant for a URL, or an empty set. For a new URL, store first evicts the tail
 * entry when the map is full, then creates a set for that URL.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache.storage

import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.cache.storage.CachedResponseData
import io.ktor.http.Url
import io.ktor.util.collections.ConcurrentSet
import lru.LRU
import lru.LRUNode

internal class LruStorage(maxSize: Int) : CacheStorage {

    /**
     * Capacity counts URLs, not responses, so one URL can hold any number of variants.
     */
    private val store: LRU<Url, MutableSet<CachedResponseData>> = LRU(maxSize)

    override suspend fun find(url: Url, varyKeys: Map<String, String>): CachedResponseData? {
        // The maps must be equal as a whole: {Accept-Language=en} does not match an empty map.
        return store.get(url)?.firstOrNull { it.varyKeys == varyKeys }
    }

    override suspend fun findAll(url: Url): Set<CachedResponseData> = store.get(url) ?: emptySet()

    fun removeAll() {
        store.map.clear()
    }

    override suspend fun store(url: Url, data: CachedResponseData) {
        val map = store.map
        val set = if (map.containsKey(url)) {
            store.get(url)!!
        } else {
            val newSet: MutableSet<CachedResponseData> = ConcurrentSet()
            val list = store.list
            // Eviction happens only when a new URL arrives and the map already holds maxSize keys.
            // Adding a variant to a URL that is already stored never evicts.
            if (map.size >= store.maxSize) {
                // Evict the least recently used entry, kept at the tail of the list
                val tail = list.tail
                if (tail != null) {
                    val prev = tail.prev
                    val next = tail.next
                    // When prev is null the tail is also the head, so the head moves on; otherwise
                    // the neighbour is relinked past the removed node.
                    if (prev == null) {
                        list.head = next
                    } else {
                        prev.next = next
                    }
                    if (next == null) {
                        list.tail = prev
                    } else {
                        next.prev = prev
                    }
                    tail.prev = null
                    tail.next = null
                    map.remove(tail.key)
                }
            }
            val node = LRUNode(url, newSet)
            map[url] = node
            list.add(node)
            newSet
        }
        // add returns false for an equal entry; removing and re-adding makes the set hold the
        // newer object.
        if (!set.add(data)) {
            set.remove(data)
            set.add(data)
        }
    }
}
