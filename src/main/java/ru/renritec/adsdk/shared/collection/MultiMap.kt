/*
 * Contract for a map from keys to value sets whose put reports whether a value was added.
 */
package ru.renritec.adsdk.shared.collection

interface MultiMap<K, V> {
    fun put(key: K?, value: V?): Boolean
    operator fun get(key: K): Set<V>?
}
