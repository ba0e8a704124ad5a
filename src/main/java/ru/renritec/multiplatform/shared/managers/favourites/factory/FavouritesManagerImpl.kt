/*
 * Keeps the signed-in user's favourite video ids in a state flow and changes them one video at a
 * time through the repository. The init collector reloads the set from the paginator whenever the
 * user id changes, and sets it empty for a guest. toggleFavourite marks the video as processing,
 * calls the repository in managerScope and, on success only, updates the set and emits an
 * add/remove event. The UI reads state either from per-video StateFlows built on favourites and
 * processing, or through deprecated IPlaylistable listeners that get LOADING and then READY.
 */
package ru.renritec.multiplatform.shared.managers.favourites.factory

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.managers.favourites.VideoFavouriteInfo
import ru.renritec.multiplatform.shared.managers.favourites.api.FavouritesRepository
import ru.renritec.multiplatform.shared.managers.favourites.domain.FavoritesPaginator
import ru.renritec.multiplatform.shared.managers.favourites.legacy.IPlaylistable
import ru.renritec.rutubecore.manager.playlist.PlaylistableState

/**
 * The signed-in user's favourites: the list's video ids are loaded (all pages) whenever the user changes, and a
 * toggle adds or removes a video through the repository. A guest's toggle fails with [FavouritesManager.Reason.Unauthorized].
 */
internal class FavouritesManagerImpl(
    private val managerScope: CoroutineScope,
    private val repository: FavouritesRepository,
    private val paginator: FavoritesPaginator,
    private val authorizationManager: AuthorizationManager,
) : FavouritesManager {

    /**
     * Ids of favourite videos; the only source for isVideoFavourite and for the per-video flows.
     */
    private val favourites = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Ids with a repository call in flight: a video stays here from its toggle until the call
     * returns, on success or failure.
     */
    private val processing = MutableStateFlow<Set<String>>(emptySet())
    /**
     * With 16 buffered slots, emit does not wait on a slow collector until 16 events are queued.
     */
    private val addRemoveEvent = MutableSharedFlow<Pair<String, Boolean>>(extraBufferCapacity = 16)
    private val listeners = CopyOnWriteArrayList<IPlaylistable>()

    override val playlistAddRemoveEvent: Flow<Pair<String, Boolean>> = addRemoveEvent.asSharedFlow()

    init {
        managerScope.launch {
            // distinctUntilChanged stops a reload when the same user id is emitted again; only a
            // change of id, including to or from null, reloads.
            authorizationManager.authorizedUser.map { it?.userId }.distinctUntilChanged().collect { userId ->
                paginator.clear()
                // The paginator is cleared first so each user starts from its first page; a failed
                // load gives an empty set through getOrDefault.
                favourites.value = if (userId == null) emptySet() else paginator.loadNext().getOrDefault(emptyList()).toSet()
            }
        }
    }

    override fun toggleFavourite(
        videoId: String,
        onError: ((reason: Any) -> Unit)?,
        onSuccess: ((added: Boolean) -> Unit)?,
    ) {
        // Guests fail at once with Unauthorized, before any state or listener is touched.
        if (!authorizationManager.isLoggedIn()) {
            onError?.invoke(FavouritesManager.Reason.Unauthorized)
            return
        }
        // The direction is fixed at call time from the current set: an absent id means add.
        val add = videoId !in favourites.value
        processing.update { it + videoId }
        notifyListeners(videoId, PlaylistableState.LOADING)
        managerScope.launch {
            val result = if (add) repository.addToFavourites(videoId) else repository.removeFromFavourites(videoId)
            result.onSuccess {
                // The set changes only on success; on failure it stays as it was and onError gets
                // Unknown.
                favourites.update { if (add) it + videoId else it - videoId }
                addRemoveEvent.emit(videoId to add)
            }
            // The processing mark is cleared and listeners are set READY on both outcomes, before
            // the callbacks run.
            processing.update { it - videoId }
            notifyListeners(videoId, PlaylistableState.READY)
            result.onSuccess { onSuccess?.invoke(add) }.onFailure { onError?.invoke(FavouritesManager.Reason.Unknown) }
        }
    }

    override fun isVideoFavourite(videoId: String): Boolean = videoId in favourites.value

    @Deprecated("Use getVideoFavouriteInfoAsStateFlow()")
    override fun addListener(listener: IPlaylistable) {
        listeners += listener
    }

    @Deprecated("Use getVideoFavouriteInfoAsStateFlow()")
    override fun removeListener(listener: IPlaylistable) {
        listeners -= listener
    }

    /**
     * Each call builds a new eagerly started flow that lives as long as managerScope; its initial
     * value is read from the current sets so a collector sees a correct state before combine first
     * emits.
     */
    override fun getVideoFavouriteInfoAsStateFlow(videoId: String): StateFlow<VideoFavouriteInfo> =
        combine(favourites, processing) { ids, busy -> VideoFavouriteInfo(videoId, videoId in ids, videoId in busy) }
            .stateIn(managerScope, SharingStarted.Eagerly, VideoFavouriteInfo(videoId, isVideoFavourite(videoId), videoId in processing.value))

    /**
     * Same as above but started in the caller's scope, so it stops when that scope ends.
     */
    override fun getVideoFavouriteIsNowProcessing(videoId: String, scope: CoroutineScope): StateFlow<Boolean> =
        processing.map { videoId in it }.stateIn(scope, SharingStarted.Eagerly, videoId in processing.value)

    private fun notifyListeners(videoId: String, state: PlaylistableState) {
        // Only listeners of this video are told; CopyOnWriteArrayList lets listeners be added or
        // removed while this loop runs.
        listeners.filter { it.videoId == videoId }.forEach { it.setState(state) }
    }
}
