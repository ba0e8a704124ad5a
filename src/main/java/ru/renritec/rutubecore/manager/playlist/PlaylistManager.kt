/*
 * Keeps an in-memory list of video ids for each predefined playlist, loaded page by page from the
 * network, and pushes LOADING or READY states for every playlist to registered Playlistable
 * listeners. At construction and on each auth-state emission it clears the lists and reloads every
 * playlist, and a CountdownWaiter fires onReloadFinished once each playlist has stored its list. A
 * toggle records a pending change keyed by request id, refreshes the listeners for that video,
 * sends the change request, drops the pending entry when the request completes and, on success,
 * updates the local list and posts the change. While runDeferredActions walks the listeners,
 * toggles and removals are queued and run after the walk.
 */
package ru.renritec.rutubecore.manager.playlist

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventBus
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.playlist.RtPlaylistChangeRequest
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.network.source.BaseSourceLoader
import ru.renritec.rutubecore.network.source.PlaylistFeedLoader
import ru.renritec.rutubecore.utils.authStateFlowOption
import ru.renritec.rutubeplayer.helper.CountdownWaiter

class PlaylistManager(
    private val networkExecutor: RtNetworkExecutor,
    private val authorizationManager: AuthManager,
    private val applicationScope: CoroutineScope,
) {

    /**
     * Iterated by runDeferredActions, so a removal requested during that loop is queued in
     * deferredActions instead of changing the list.
     */
    private val listeners: MutableList<Playlistable> = ArrayList()

    /**
     * Map содержащий список видео файлов для каждого типа плэйлиста.
     */
    private val playlistVideos: MutableMap<PredefinedPlaylist, MutableList<String>> = HashMap()

    /**
     * One entry per in-flight change request; any entry matching a listener's videoId and a
     * playlist makes that playlist LOADING for the listener.
     */
    private val pendingChanges: MutableList<PendingPlaylistChange> = ArrayList()

    /**
     * True from the start of a reload until the waiter finishes; while set, every playlist reports
     * LOADING.
     */
    private val isReloading = AtomicBoolean(false)

    /**
     * Each event is (videoId, true if added or false if removed), posted only after a successful
     * change.
     */
    private val playlistEvents = SharedEventBus<Pair<String, Boolean>>(applicationScope)

    /**
     * Set only while runDeferredActions loops over listeners; actions queued meanwhile run right
     * after it is cleared.
     */
    private val isNotifying = AtomicBoolean(false)
    private val deferredActions: MutableList<Runnable> = ArrayList()

    init {
        // The first load may use cached pages, while auth changes reload with skipCache true.
        reloadAllPlaylists(false)
        authorizationManager.observeAuthState(authStateFlowOption())
            .onEach {
                onAuthorizationChanged()
            }
            .launchIn(applicationScope)
    }

    fun addListener(listener: Playlistable) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            // A newly added listener gets the current states at once.
            updateListenerState(listener)
        }
    }

    fun isInPlaylist(videoId: String, playlist: PredefinedPlaylist): Boolean {
        val videos = playlistVideos[playlist]
        // Also false when the playlist has no entry yet, as between the clear at reload start and
        // that playlist's onFinish.
        return videos?.contains(videoId) == true
    }

    fun getPlaylistEventFlow(): SharedFlow<Pair<String, Boolean>> {
        return playlistEvents.getEventFlow()
    }

    fun removeListener(listener: Playlistable) {
        if (isNotifying.get()) {
            deferredActions.add(Runnable { unregisterListener(listener) })
        } else {
            listeners.remove(listener)
        }
    }

    fun toggleVideoInPlaylist(
        playlistable: Playlistable,
        playlist: PredefinedPlaylist,
        tryLaterAllowed: Boolean,
        onError: (() -> Unit)?,
        onSuccess: ((Boolean) -> Unit)?,
    ) {
        val action = Runnable {
            // The direction is decided when the action runs, so a deferred toggle uses the state
            // at that moment: a video already in Favorites gives add = false, a removal request.
            val add = !isInPlaylist(playlistable.videoId, playlist)
            val request = RtPlaylistChangeRequest(
                playlist.code,
                playlistable.videoId,
                add,
                tryLaterAllowed
            )
            pendingChanges.add(
                PendingPlaylistChange(
                    request.getUniqueId(),
                    playlistable.videoId,
                    playlist
                )
            )
            // Lets the listeners for this video see LOADING for this playlist while the request is
            // in flight.
            refreshListenersForVideo(playlistable.videoId)
            networkExecutor.removeUrlFromCache("/playlist/future/".y("/"))
            networkExecutor.execute<RtResourceResult?>(
                request,
                object : AbstractRequestListener<RtResourceResult?>() {
                    // Removing by request id leaves other pending changes for the same video, so
                    // the playlist stays LOADING until all of them complete.
                    override fun onAfterRequest(response: BaseJsonResponse<RtResourceResult?>?) {
                        pendingChanges.removeAll { it.requestId == request.getUniqueId() }
                        refreshListenersForVideo(playlistable.videoId)
                    }

                    override fun onError(response: BaseJsonResponse<RtResourceResult?>) {
                        onError?.invoke()
                    }

                    override fun onSuccess(successResponse: BaseJsonResponse<RtResourceResult?>) {
                        if (add) {
                            // New ids go to the front; with no entry for the playlist, as during a
                            // reload, nothing is stored.
                            playlistVideos[playlist]?.add(0, playlistable.videoId)
                        } else {
                            // Removes every occurrence of the id.
                            playlistVideos[playlist]?.removeAll { it == playlistable.videoId }
                        }
                        playlistEvents.post(playlistable.videoId to add)
                        onSuccess?.invoke(add)
                    }
                })
        }

        // Queued when called from inside the listener loop, then run by runDeferredActions after
        // it.
        if (isNotifying.get()) {
            deferredActions.add(action)
        } else {
            action.run()
        }
    }

    private fun unregisterListener(listener: Playlistable) {
        listeners.remove(listener)
    }

    private fun reloadAllPlaylists(skipCache: Boolean) {
        isReloading.set(true)
        // Until each playlist's onFinish runs, isInPlaylist returns false for it.
        playlistVideos.clear()
        // With isReloading already set, every listener is told LOADING for all playlists, and
        // queued actions then run.
        runDeferredActions()

        val playlists = PredefinedPlaylist.values()
        // One count per playlist, so with Favorites and Future the finish listener fires after the
        // second countDown.
        val waiter = CountdownWaiter(playlists.size)
        waiter.setOnFinishListener(Runnable { this.onReloadFinished() })

        for (playlist in playlists) {
            val feedSource = RtFeedSource(
                api = networkExecutor.endpoint.getUrl() + "playlist/" + playlist.code + "/"
            )
            val loader = PlaylistFeedLoader(
                feedSource,
                networkExecutor,
                authorizationManager,
                null,
                RtApp.getAppComponent().getStyleProvider().getCellStyle(),
                false
            )

            // Keeps only non-null video ids, replaces the playlist's list and counts the waiter
            // down.
            val onFinish: (List<RtResourceResult>) -> Unit = { resources ->
                val videos = resources.mapNotNull(RtResourceResult::videoId)
                playlistVideos[playlist] = videos.toMutableList()
                waiter.countDown()
            }
            // Paging goes on while the last page was non-empty and the loader reports more;
            // otherwise every item loaded so far is cast to DefaultFeedItem and passed to
            // onFinish.
            loader.loadNextPage({ items: List<FeedItem>? ->
                if (!items.isNullOrEmpty() && loader.hasMorePages()) {
                    loadNextPages(
                        loader,
                        skipCache,
                        onFinish
                    )
                } else {
                    onFinish(loader.getLoadedItems().map { (it as DefaultFeedItem).resource })
                }
            }, skipCache)
        }
    }

    /**
     * Recurses through the page callbacks with the same stop rule as the first page in
     * reloadAllPlaylists.
     */
    private fun loadNextPages(
        loader: BaseSourceLoader,
        skipCache: Boolean,
        onFinish: (List<RtResourceResult>) -> Unit,
    ) {
        loader.loadNextPage({ items: List<FeedItem>? ->
            if (!items.isNullOrEmpty() && loader.hasMorePages()) {
                loadNextPages(
                    loader,
                    skipCache,
                    onFinish
                )
            } else {
                onFinish(loader.getLoadedItems().map { (it as DefaultFeedItem).resource })
            }
        }, skipCache)
    }

    private fun onReloadFinished() {
        // Cleared first so the following notification gives READY, or LOADING only where a change
        // is still pending.
        isReloading.set(false)
        runDeferredActions()
    }

    private fun onAuthorizationChanged() {
        reloadAllPlaylists(true)
    }

    private fun refreshListenersForVideo(videoId: String) {
        // Only listeners showing this video get a new state.
        val relatedListeners = listeners.filter { it.videoId == videoId }

        for (listener in relatedListeners) {
            updateListenerState(listener)
        }
    }

    /**
     * Builds a state for every playlist type on each call, so listeners always receive a complete
     * map.
     */
    private fun updateListenerState(listener: Playlistable) {
        val states = mutableMapOf<PredefinedPlaylist, PlaylistableState>()
        for (type in PredefinedPlaylist.values()) {
            // A reload overrides pending changes: everything is LOADING until it finishes.
            if (isReloading.get()) {
                states[type] = PlaylistableState.LOADING
            } else {
                states[type] = if (pendingChanges.any {
                        it.videoId == listener.videoId && it.playlist == type
                    }) {
                    PlaylistableState.LOADING
                } else {
                    PlaylistableState.READY
                }
            }
        }
        listener.onPlaylistStatesChanged(states)
    }

    private fun runDeferredActions() {
        isNotifying.set(true)

        for (listener in listeners) {
            updateListenerState(listener)
        }

        // Cleared before the queued actions run, so a toggle they start runs at once instead of
        // being queued again.
        isNotifying.set(false)
        for (action in deferredActions) {
            action.run()
        }
        // Cleared only after the loop, so each queued action runs once.
        deferredActions.clear()
    }
}
