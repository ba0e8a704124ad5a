package ru.renritec.player.plugin.renritec.shorts.utils

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Runs the shorts load managers' loads and hands each result on through [resultFlow]: [load] and
 * [select] give the items that come next ([LoadResult.Replaced]), [loadAt] hands the given item
 * back for its position ([LoadResult.Inserted]). Results wait until the (one) collector takes them.
 */
class Loader<T, R>(
    private val loadNext: suspend (T) -> List<T>,
    private val loadSelected: suspend (R) -> List<T>,
) {

    sealed class LoadResult<D>(val data: D) {
        class Loaded<D>(data: D) : LoadResult<D>(data)
        class Replaced<D>(data: D) : LoadResult<D>(data)
        class Inserted<D>(data: D, val index: Int) : LoadResult<D>(data)
    }

    private val results = Channel<LoadResult<List<T>>>(Channel.UNLIMITED)

    val resultFlow: Flow<LoadResult<List<T>>> = results.receiveAsFlow()

    suspend fun load(content: T) {
        results.send(LoadResult.Replaced(loadNext(content)))
    }

    suspend fun select(request: R) {
        results.send(LoadResult.Replaced(loadSelected(request)))
    }

    suspend fun loadAt(content: T, position: Int) {
        results.send(LoadResult.Inserted(listOf(content), position))
    }
}
