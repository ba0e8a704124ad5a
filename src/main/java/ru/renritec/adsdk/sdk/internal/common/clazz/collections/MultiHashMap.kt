/*
 * Maps each key to a HashSet of values. put creates the set on first use and ignores null keys or
 * values, and get returns the stored set or null.
 */
package ru.renritec.adsdk.sdk.internal.common.clazz.collections

import java.util.HashMap
import java.util.HashSet

/**
 * Реализация мульти-мапы на базе [HashMap].
 */
internal open class MultiHashMap<K, V> : MultiMap<K, V> {
    private val map: HashMap<K, HashSet<V>> = HashMap()

    override fun put(key: K?, value: V?): Boolean {
        if (key != null && value != null) {
            // Returns HashSet.add's result, so a duplicate value gives false.
            return map.computeIfAbsent(key) { HashSet() }
                .add(value)
        }
        return false
    }

    open operator fun get(key: K): MutableSet<V>? {
        return map[key]
    }
}
