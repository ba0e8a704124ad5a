/*
 * Keeps an in-memory copy of the predefined playlists' video ids and tells registered views
 * whether each playlist is loading or ready for their video. reloadAllPlaylists clears the copy,
 * marks listeners LOADING, pages every playlist from the network, and once all have reported
 * through a Waiter marks them ready and calls onLoaded. toggleVideoInPlaylist picks add or remove
 * from the cached copy and records an in-flight task so that video's listeners show LOADING. On
 * success it patches the cache, notifies success listeners and emits an event.
 */
package ru.renritec.app.manager.playlist

import kotlinx.coroutines.channels.Channel
import ru.renritec.app.RtApp
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.network.source.BaseSourceLoader
import ru.renritec.app.network.source.NonInlineSourceLoader
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.playlist.RtPlaylistChangeRequest
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.rutubeplayer.helper.Waiter

/**
 * Stripped of its trailing slash, giving "/playlist/future", and evicted from the executor cache
 * before every toggle.
 */
private const val FUTURE_PLAYLIST_FAKE_ENDPOINT = "/playlist/future/"

class PlaylistManager(
    private val networkExecutor: RtNetworkExecutor,
) {
    /**
     * True from the start of reloadAllPlaylists until the Waiter observer runs; while set, every
     * state is LOADING.
     */
    private var isFetchingPlaylists = false

    private val listeners = arrayListOf<IPlaylistable>()
    private val successChangeListeners = arrayListOf<OnSuccessPlaylistChangeListener>()
    /**
     * A missing key means that playlist is not loaded, e.g. after clearPlaylists or during a
     * reload.
     */
    internal val playlists = HashMap<PredefinedPlaylist, MutableList<String>>()
    internal val executingTasks = arrayListOf<RtPlaylistChangeTask>()
    /**
     * Carries (videoId, isAdding) after each successful toggle; trySend does not suspend and its
     * result is ignored.
     */
    internal val playlistAddRemoveItemEvent = Channel<Pair<String, Boolean>>()

    internal fun loadNextPages(
        tabLoader: BaseSourceLoader,
        skipCache: Boolean,
        onFinish: (List<RtResourceResult>) -> Unit
    ) {
        // Recurses page by page until a page is null or empty or the loader has no more, then
        // hands over every loaded item, each expected to be a DefaultFeedItem.
        tabLoader.loadNextPage {
            if (it.isNullOrEmpty() || !tabLoader.haveMore()) {
                val result = tabLoader.getLoadedItems().map { (it as DefaultFeedItem).resource }
                onFinish(result)
            } else {
                loadNextPages(tabLoader, skipCache, onFinish)
            }
        }
    }

    private fun loadPlaylist(
        playlist: PredefinedPlaylist,
        skipCache: Boolean,
        onFinish: (List<RtResourceResult>) -> Unit
    ) {
        // Feed url is the executor endpoint plus "playlist/", the playlist code and "/", e.g.
        // ".../playlist/favorites/".
        val definedBlock = NonInlineSourceLoader(
            RtFeedSource(
                url = networkExecutor.endpoint.getUrl() + "playlist/" + playlist.code + "/"
            ),
            networkExecutor,
            null,
            RtApp.component.cellStyleProvider.videoFeedMini(),
            false,
        )
        loadNextPages(definedBlock, skipCache, onFinish)
    }

    private fun stateFor(
        predefinedPlaylist: PredefinedPlaylist, listener: IPlaylistable
    ): PlaylistableState {
        if (isFetchingPlaylists) return PlaylistableState.LOADING

        // A toggle in flight for this exact video and playlist keeps only that playlist LOADING.
        val isActionLoading = executingTasks.any {
            it.videoId == listener.videoId && it.playlist == predefinedPlaylist
        }

        return if (isActionLoading) {
            PlaylistableState.LOADING
        } else {
            PlaylistableState.READY
        }
    }

    internal fun updateAllListenersWithVideo(
        videoId: String
    ) {
        listeners.filter { it.videoId == videoId }.forEach { listener ->
            updateListener(listener)
        }
    }

    internal fun updateAllSuccessChangeListeners(
    ) {
        successChangeListeners.forEach { listener ->
            listener.onPlaylistChange()
        }
    }

    private fun updateListener(listener: IPlaylistable) {
        // E.g. with a Favorites toggle pending for this video: {Favorites: LOADING, Future:
        // READY}.
        val states = PredefinedPlaylist.values().associateWith { stateFor(it, listener) }
        listener.setState(states)
    }

    fun addListener(
        listener: IPlaylistable
    ) {
        // Duplicates are ignored; a new listener gets its current states at once.
        if (listeners.contains(listener)) return
        listeners.add(listener)
        updateListener(listener)
    }

    fun addOnSuccessChangeListener(
        listener: OnSuccessPlaylistChangeListener
    ) {
        if (successChangeListeners.contains(listener)) return
        successChangeListeners.add(listener)
    }

    fun clearPlaylists(
    ) {
        playlists.clear()
        listeners.forEach { listener ->
            updateListener(listener)
        }
    }

    fun isVideoInPlaylist(
        videoId: String,
        playlist: PredefinedPlaylist
    ): Boolean {
        // Unloaded playlists report false, so a toggle then treats the video as absent.
        return playlists[playlist]?.contains(videoId) ?: false
    }

    fun reloadAllPlaylists(
        skipCache: Boolean = false,
        onLoaded: () -> Unit = {},
    ) {
        playlists.clear()
        // Set after the clear and before notifying, so listeners see LOADING rather than stale
        // READY.
        isFetchingPlaylists = true
        listeners.forEach { listener ->
            updateListener(listener) // init loading
        }

        // Sized to the number of predefined playlists; each finished load calls countDown once.
        val allPlaylistsWaiter = Waiter(PredefinedPlaylist.values().size)
        allPlaylistsWaiter.addObserver {
            isFetchingPlaylists = false

            listeners.forEach { listener ->
                updateListener(listener) // resolve loading
            }
            onLoaded()
        }

        PredefinedPlaylist.values().forEach { playlist ->
            loadPlaylist(playlist, skipCache) {
                // Results without a videoId are dropped.
                playlists[playlist] = it.mapNotNull { it.videoId }.toMutableList()
                allPlaylistsWaiter.countDown()
            }
        }
    }

    /**
     * Reloads every playlist; [onFinished] runs once all of them have arrived (written from its
     * caller, the sync manager).
     */
    fun sync(onFinished: () -> Unit) {
        reloadAllPlaylists(onLoaded = onFinished)
    }

    fun removeListener(
        listener: IPlaylistable
    ) {
        listeners.remove(listener)
    }

    fun removeOnSuccessChangeListener(
        listener: OnSuccessPlaylistChangeListener
    ) {
        successChangeListeners.remove(listener)
    }

    fun toggleVideoInPlaylist(
        playlistable: IPlaylistable,
        playlist: PredefinedPlaylist,
        tryLaterAllowed: Boolean = true,
        onError: (() -> Unit)? = null,
        onSuccess: ((Boolean) -> Unit)? = null,
    ) {
        // E.g. Favorites holding ["v1","v2"] and videoId "v1" gives isAdding false, a remove
        // request.
        val isAdding = !isVideoInPlaylist(playlistable.videoId, playlist)

        val request = RtPlaylistChangeRequest(
            playlist.code,
            playlistable.videoId,
            isAdding,
            tryLaterAllowed
        )

        // Recorded before the request is sent so the video's listeners switch to LOADING for this
        // playlist.
        executingTasks.add(RtPlaylistChangeTask(request.uniqueId, playlistable.videoId, playlist))
        updateAllListenersWithVideo(playlistable.videoId)

        networkExecutor.removeUrlFromCache(FUTURE_PLAYLIST_FAKE_ENDPOINT.removeSuffix("/"))

        networkExecutor.execute(
            request, object : AbstractRequestListener<BaseJsonResponse>() {

                override fun onAfterRequest(response: BaseJsonResponse?) {
                    // Removes only this request's task by its uniqueId, so other pending toggles
                    // of the same video keep their LOADING state.
                    executingTasks.removeAll {
                        it.requestId == request.uniqueId
                    }
                    updateAllListenersWithVideo(playlistable.videoId)
                }

                override fun onError(response: BaseJsonResponse) {
                    onError?.invoke()
                }

                override fun onSuccess(successResponse: BaseJsonResponse) {
                    if (isAdding) {
                        // New ids go first; if the playlist is not loaded, neither branch changes
                        // anything.
                        playlists[playlist]?.add(0, playlistable.videoId)
                    } else {
                        playlists[playlist]?.removeAll {
                            it == playlistable.videoId
                        }
                    }
                    updateAllSuccessChangeListeners()
                    onSuccess?.invoke(isAdding)
                    playlistAddRemoveItemEvent.trySend(playlistable.videoId to isAdding)
                }
            }
        )
    }

    companion object {
    }
}
