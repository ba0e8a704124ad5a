package ru.renritec.adsdk.sdk.internal.common.clazz.collections

/**
 * Реализация мульти-мапы с ключем типа [String].
 * Ключ приводится к нижепему регистру :)
 */
internal class MultiStringKeyHashMap<V> : MultiHashMap<String, V>() {
    override fun put(key: String?, value: V?): Boolean {
        // Both put and get lowercase keys, so "Key" and "KEY" share one set.
        return super.put(key?.lowercase(), value)
    }

    override fun get(key: String): MutableSet<V>? {
        return super.get(key.lowercase())
    }
}
