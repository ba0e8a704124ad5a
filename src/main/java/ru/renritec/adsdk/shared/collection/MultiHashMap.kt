/*
 * Keeps a set of distinct values per key; put returns false for a null key, a null value or a
 * duplicate value.
 */
package ru.renritec.adsdk.shared.collection

internal class MultiHashMap<K, V> : MultiMap<K, V> {

    /**
     * Key -> unique Values
     */
    private val map = HashMap<K, HashSet<V>>()

    override fun put(key: K?, value: V?): Boolean {
        if (key == null || value == null) return false

        val ret = map.computeIfAbsent(key) {
            hashSetOf()
        }.add(value)
        return ret
    }

    /**
     * Null when the key never received a value.
     */
    override operator fun get(key: K): Set<V>? = map[key]
}
