package ru.renritec.adsdk.common.collections

/**
 * Map that keeps at most maxSize entries; putting one more drops the least recently used.
 */
internal class LruCache<K, V>(private val maxSize: Int) {

    private val map = object : LinkedHashMap<K, V>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
    }

    val size: Int get() = map.size

    fun size(): Int = map.size

    operator fun get(key: K): V? = map[key]

    fun put(key: K, value: V): V? = map.put(key, value)

    fun remove(key: K): V? = map.remove(key)

    fun clear() = map.clear()
}
