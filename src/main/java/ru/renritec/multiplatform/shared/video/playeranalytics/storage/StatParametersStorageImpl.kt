/*
 * Keeps statistics parameters in a concurrent map, grouped under each parameter's key in insertion
 * order, so the most recent value per key can be read back. getAll copies the groups into a new
 * map keyed by each key's value.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.storage

import java.util.concurrent.ConcurrentHashMap

class StatParametersStorageImpl : StatParametersStorage {

    private val params = ConcurrentHashMap<StatParameter.ParameterKey, MutableList<StatParameter>>()

    override fun put(param: StatParameter) {
        params.computeIfAbsent(param.key()) { ArrayList() }.add(param)
    }

    override fun getLatest(key: StatParameter.ParameterKey): StatParameter? {
        // Returns null for a key that was never put, or after clear.
        return params[key]?.lastOrNull()
    }

    override fun clear() {
        params.clear()
    }

    override fun getAll(): LinkedHashMap<Any, List<StatParameter>> = params.entries
        .associate { (key, value) -> key.value to value }
        .let { associateMap -> LinkedHashMap(associateMap) }
}
