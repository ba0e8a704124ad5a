/*
 * Contract for storing accumulative parameters: add one, read the latest for a key, read all
 * grouped by string, or clear.
 */
package ru.renritec.player.analytics.options.based.core.accumulativeparams

/**
 * Storage of accumulative statistics parameters
 * */
interface AccumulativeParametersStorage {
    fun put(param: AccumulativeParam)
    fun getLast(key: AccumulativeParam.Key): AccumulativeParam?
    fun getAll(): Map<String, List<AccumulativeParam>>
    fun clear()
}
