/*
 * Contract for a map that can hold several values under one key.
 */
package ru.renritec.adsdk.sdk.internal.common.clazz.collections

interface MultiMap<K, V> {
    fun put(key: K?, value: V?): Boolean
}
