package ru.renritec.player.plugin.renritec.shorts.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Runs the shorts load managers' loads and hands each result on through [resultFlow]: [load] and
 * [select] give the items that come next ([LoadResult.Replaced]), [loadAt] hands the given item
 * back for its position ([LoadResult.Inserted]).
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

    private val results = MutableSharedFlow<LoadResult<List<T>>>(extraBufferCapacity = 16)

    val resultFlow: Flow<LoadResult<List<T>>> = results.asSharedFlow()

    suspend fun load(content: T) {
        results.emit(LoadResult.Replaced(loadNext(content)))
    }

    suspend fun select(request: R) {
        results.emit(LoadResult.Replaced(loadSelected(request)))
    }

    suspend fun loadAt(content: T, position: Int) {
        results.emit(LoadResult.Inserted(listOf(content), position))
    }
}
