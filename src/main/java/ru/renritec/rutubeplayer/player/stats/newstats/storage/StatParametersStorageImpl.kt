package ru.renritec.rutubeplayer.player.stats.newstats.storage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// All access to the map is confined to the main thread, so a plain HashMap is enough.
internal class StatParametersStorageImpl : ParamsStorage {
    private val params = HashMap<StatParameter.ParamKey, MutableList<StatParameter>>()
    override suspend fun put(param: StatParameter) {
        // Main.immediate skips redispatch when already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            // Repeated puts append to the key's list instead of replacing.
            params.computeIfAbsent(param.key) { mutableListOf() }.add(param)
        }
    }

    override suspend fun getSingle(key: StatParameter.ParamKey): StatParameter? =
        withContext(Dispatchers.Main.immediate) {
            // Latest put wins; null if the key was never put or storage was cleared.
            params[key]?.lastOrNull()
        }

    override suspend fun getList(key: StatParameter.ParamKey): List<StatParameter> =
        withContext(Dispatchers.Main.immediate) {
            params.getOrDefault(key, emptyList())
        }

    override suspend fun clear() {
        withContext(Dispatchers.Main.immediate) {
            params.clear()
        }
    }
}
