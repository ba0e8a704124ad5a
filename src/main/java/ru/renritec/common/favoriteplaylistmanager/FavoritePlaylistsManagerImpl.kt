/*
 * Keeps one map of status per playlist id in a StateFlow that every status flow reads. The map is
 * filled from the repository the first time a playlist's flow is collected, and it is set to
 * Processing at once when a change starts. The change's request then runs in the given scope and
 * the entry settles on the new status, or goes back to the prior one on failure. Only successful
 * changes are emitted as add/remove events, and tab refresh requests are a separate stream.
 */
package ru.renritec.common.favoriteplaylistmanager

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.common.favoriteplaylistmanager.analytics.ActionSource
import ru.renritec.common.favoriteplaylistmanager.domain.models.FavoritePlaylistStatus
import ru.renritec.multiplatform.shared.favoriteplaylists.domain.FavoritePlaylistsRepository
import ru.renritec.rutubecore.manager.auth.AuthorizationManager

/**
 * Written from its callers (the feeds, the tabs screen and its menu): the signed-in user's favourite playlists over the
 * host's favourites requests ([FavoritePlaylistsRepository]). A playlist's status is known once asked or changed here;
 * an add or removal shows Processing until the host answers, and a success is sent to the add/remove observers.
 */
internal class FavoritePlaylistsManagerImpl(
    private val repository: FavoritePlaylistsRepository,
    private val authorizationManager: AuthorizationManager,
    private val scope: CoroutineScope,
) : FavoritePlaylistsManager {

    /**
     * A missing id reads as NotFavorite; entries are only added or overwritten, never removed.
     */
    private val statuses = MutableStateFlow<Map<String, FavoritePlaylistStatus>>(emptyMap())
    /**
     * There is no replay, so a collector that subscribes later gets nothing sent before it; the 16
     * extra slots hold events for slow collectors.
     */
    private val addRemoveEvents = MutableSharedFlow<Pair<String, Boolean>>(extraBufferCapacity = 16)
    private val refreshTabsEvents = MutableSharedFlow<Pair<Boolean, Int>>(extraBufferCapacity = 16)
    /**
     * Holds the ids already requested. The concurrent set makes add atomic, so two collectors
     * starting together trigger a single request, and an id is never asked again even if that
     * first request failed.
     */
    private val asked: MutableSet<String> = ConcurrentHashMap.newKeySet()

    override fun addPlaylistToFavorite(playlistId: String, source: ActionSource) = change(playlistId, favorite = true)

    override fun removePlaylist(playlistId: String, source: ActionSource) = change(playlistId, favorite = false)

    /** The confirmation is the caller's (its menu item); this removes the playlist. */
    override fun removePlaylistWithConfirmation(playlistId: String) = change(playlistId, favorite = false)

    /**
     * onStart suspends the first collector on the host request before the map is read, so its
     * first value already reflects a successful answer. The flow emits again on any playlist's
     * change, possibly repeating the same status.
     */
    override fun getFavoritePlaylistStatusAsFlow(playlistId: String): Flow<FavoritePlaylistStatus> =
        statuses.map { it[playlistId] ?: FavoritePlaylistStatus.NotFavorite }
            .onStart { if (asked.add(playlistId)) ask(playlistId) }

    /**
     * Reads only the current snapshot; Processing and unknown ids count as not favourite.
     */
    override fun getIsPlaylistFavorite(playlistId: String): Boolean =
        statuses.value[playlistId] == FavoritePlaylistStatus.Favorite

    override fun refreshPlaylistsTabs(eventData: Pair<Boolean, Int>) {
        // The result of tryEmit is ignored, so a refresh is lost when the buffer is full.
        refreshTabsEvents.tryEmit(eventData)
    }

    override fun observeRefreshPlaylistsTabsEvent(): Flow<Pair<Boolean, Int>> = refreshTabsEvents

    /** A signed-in user may add another author's playlist, not their own. */
    override fun isAddingPlaylistToFavoriteAllowedForAuthor(authorId: Int): Boolean {
        // Signed-out users get false; the Int author id is widened to Long for the comparison,
        // e.g. author 42 with user 42L gives false.
        val userId = authorizationManager.authorizedUserValue?.userId ?: return false
        return userId != authorId.toLong()
    }

    override fun observeAddOrRemovePlaylistEvent(): Flow<Pair<String, Boolean>> = addRemoveEvents

    private suspend fun ask(playlistId: String) {
        // Only a success writes the map; on failure the entry stays as it was.
        repository.isPlaylistsFavorite(playlistId).onSuccess { favorite ->
            statuses.update { it + (playlistId to if (favorite) FavoritePlaylistStatus.Favorite else FavoritePlaylistStatus.NotFavorite) }
        }
    }

    private fun change(playlistId: String, favorite: Boolean) {
        // Captured before Processing is written so that a failed request can restore it; an
        // unknown id restores to NotFavorite.
        val before = statuses.value[playlistId] ?: FavoritePlaylistStatus.NotFavorite
        statuses.update { it + (playlistId to FavoritePlaylistStatus.Processing) }
        // The request runs in the injected scope, so the method returns at once and the work
        // outlives the caller.
        scope.launch {
            val result = if (favorite) repository.addPlaylistToFavorite(playlistId) else repository.removePlaylistFromFavorite(playlistId)
            // For example, a failed removal of a Favorite playlist goes back to Favorite, while a
            // successful one gives NotFavorite.
            val after = when {
                result.isFailure -> before
                favorite -> FavoritePlaylistStatus.Favorite
                else -> FavoritePlaylistStatus.NotFavorite
            }
            statuses.update { it + (playlistId to after) }
            // emit suspends rather than drops when the buffer is full, and a failure sends no
            // event.
            if (result.isSuccess) addRemoveEvents.emit(playlistId to favorite)
        }
    }
}
