/*
 * Suspending store of stat parameters looked up by StatParam.Key, with single and list reads and a
 * clear.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.storage

interface StatParametersStorage {
    suspend fun put(param: StatParam)
    suspend fun getSingle(key: StatParam.Key): StatParam?
    suspend fun getList(key: StatParam.Key): List<StatParam>

    suspend fun clear()
}
