/*
 * Keeps every recorded parameter in insertion order, grouped by its kind's key object, so the
 * latest value or the full history can be read back; clear drops everything.
 */
package ru.renritec.player.analytics.options.based.renritec.accumulativeparams

import java.util.concurrent.ConcurrentHashMap

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParam
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage

internal class RenritecAccumulativeParametersStorageImpl : AccumulativeParametersStorage {

    private val params = ConcurrentHashMap<AccumulativeParam.Key, MutableList<AccumulativeParam>>()

    override fun put(param: AccumulativeParam) {
        // The list is created once per key, so a second put of the same kind appends rather than
        // replaces.
        params.computeIfAbsent(param.key) {
            mutableListOf()
        }.add(param)
    }

    /**
     * Null when the kind was never put or after clear.
     */
    override fun getLast(key: AccumulativeParam.Key): AccumulativeParam? = params[key]?.lastOrNull()

    override fun getAll(): Map<String, List<AccumulativeParam>> {
        // The stored lists are handed out as they are, so later puts show up in them.
        return params.entries.associate { (key, values) -> key.name to values }
    }

    override fun clear() {
        params.clear()
    }
}
