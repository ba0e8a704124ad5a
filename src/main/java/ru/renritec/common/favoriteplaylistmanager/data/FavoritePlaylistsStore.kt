/*
 * Keeps the set of favorite playlist ids for observers, along with the ids whose add or remove
 * request is still in flight. A full load through the paginator fills a confirmed cache and
 * publishes it. Add and remove change the published set before the repository call and undo that
 * change if the call fails. Only successful calls touch the cache.
 */
package ru.renritec.common.favoriteplaylistmanager.data

import favoriteplaylistsmodel.FavoritePlaylistItem
import favoriteplaylistsmodel.FavoritePlaylistsPageError
import favoriteplaylistspaging.PlaylistIdsPaginator
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.paging.PagingData
import ru.renritec.multiplatform.shared.favoriteplaylists.data.FavoritePlaylistsRepository

class FavoritePlaylistsStore(
    private val paginator: PlaylistIdsPaginator,
    private val repository: FavoritePlaylistsRepository,
    private val errorResolver: FavoritePlaylistErrorResolver,
) {

    /**
     * Confirmed ids only, filled by the full load and by successful requests; it is a concurrent
     * key set, so calls running at the same time on the IO pool can change it.
     */
    private val cachedIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Published ids, which may run ahead of cachedIds while a request is pending.
     */
    private val mutableIdsState = MutableStateFlow<Set<String>>(emptySet())
    private val mutablePendingIdsState = MutableStateFlow<Set<String>>(emptySet())
    val idsState: StateFlow<Set<String>> = mutableIdsState.asStateFlow()
    val pendingIdsState: StateFlow<Set<String>> = mutablePendingIdsState.asStateFlow()

    /**
     * A failed page fetch is dropped, because getOrNull yields null and nothing is published.
     * Items with a null id are skipped. Ids are added to the cache rather than replacing it.
     */
    suspend fun loadAllFavoriteIds(): Unit = withContext(Dispatchers.IO) {
        paginator
            .fetchAllPages()
            .getOrNull()
            ?.mapNotNull { it.id?.toString() }
            ?.toSet()
            ?.let { ids ->
                cachedIds.addAll(ids)
                publishCachedIds()
            }
    }

    suspend fun addPlaylistToFavorite(id: String): Result<Unit> = withContext(Dispatchers.IO) {
        // The id is marked pending and shown as favorite before the network call, so observers see
        // the change at once.
        mutablePendingIdsState.update { it + id }
        mutableIdsState.update { it + id }
        val result = repository.create(id)
        val failure = result.exceptionOrNull()
        if (failure != null) {
            // The rollback removes only this id: with {a, b} published and b failing, the set
            // returns to {a}. The error goes to the resolver and is also returned in the result.
            mutableIdsState.update { it - id }
            errorResolver.handleError(failure)
        } else {
            cachedIds.add(id)
        }
        // Pending is cleared in both outcomes, after the published set is final.
        mutablePendingIdsState.update { it - id }
        result
    }

    suspend fun removePlaylistFromFavorite(id: String): Result<Unit> = withContext(Dispatchers.IO) {
        // Mirrors the add path: the id leaves the published set at once and is put back if the
        // delete fails. The delete takes a list, here of one id.
        mutablePendingIdsState.update { it + id }
        mutableIdsState.update { it - id }
        val result = repository.delete(listOf(id))
        val failure = result.exceptionOrNull()
        if (failure != null) {
            mutableIdsState.update { it + id }
            errorResolver.handleError(failure)
        } else {
            cachedIds.remove(id)
        }
        mutablePendingIdsState.update { it - id }
        result
    }

    // Fetching is finished once nothing is loading and either all pages arrived or an error occurred
    private suspend fun awaitOnFetchingAllFavoritePlaylistsIds(payload: PagingData<FavoritePlaylistItem, FavoritePlaylistsPageError>): Boolean {
        // For example, with isLoading false and isEndReached true this gives true. With isLoading
        // true it gives false, whatever the error.
        val hasData = !payload.isLoading && with(payload) { isEndReached || error != null }
        return hasData
    }

    // Publishes a snapshot so that later changes to the cache produce a new state value
    private fun publishCachedIds() = mutableIdsState.update { cachedIds.toSet() }
}
