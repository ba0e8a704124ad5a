/*
 * Stores stat parameters grouped by key, keeping every value put under a key in insertion order.
 * Each method switches to the main dispatcher before touching the map, so all reads and writes run
 * there one at a time.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.storage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// All access to the map is confined to the main thread, so a plain HashMap is enough.
internal class StatParametersStorageImpl : StatParametersStorage {
    private val params = HashMap<StatParam.Key, MutableList<StatParam>>()
    override suspend fun put(param: StatParam) {
        withContext(Dispatchers.Main.immediate) {
            params.computeIfAbsent(param.key) { mutableListOf() }.add(param)
        }
    }

    override suspend fun getSingle(key: StatParam.Key): StatParam? =
        withContext(Dispatchers.Main.immediate) {
            // The most recently put value wins, and an unknown key gives null.
            params[key]?.lastOrNull()
        }

    override suspend fun getList(key: StatParam.Key): List<StatParam> =
        withContext(Dispatchers.Main.immediate) {
            // An unknown key yields an empty list rather than null.
            params.getOrDefault(key, emptyList())
        }

    override suspend fun clear() {
        withContext(Dispatchers.Main.immediate) {
            params.clear()
        }
    }
}
