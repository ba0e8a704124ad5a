/*
 * Runs a playlist feed as a reducer-style store: dispatch turns each PlaylistFeedAction and the
 * current state into a new state, publishes it to the state flow, and launches coroutines for
 * loading and one-shot effects. Those coroutines dispatch the follow-up actions. Opening a
 * playlist runs InitPlaylist, then LoadPlaylistInfo, then PlaylistInfoLoaded, then SelectItem.
 * When the video isn't loaded yet, SelectItem pages forward and then dispatches Content and
 * SelectItem again. The state flow, the current playlistLoader and loaderJob are shared by all of
 * these, and the lateinit fields must be set before the first dispatch. The presenter overrides
 * only forward to feedPresenter.
 */
package ru.renritec.rutubecore.ui.fragment.video.playlist

import androidx.recyclerview.widget.RecyclerView

import io.github.aakira.napier.Napier

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter
import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.common.showcase.ui.common.feed.ResourceClickInfo
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.core.ResourcesProvider
import ru.renritec.core.coroutines.DispatchersProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.utils.logger.Logger
import ru.renritec.multiplatform.core.utils.logger.isDebug
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.manager.playlist.api.PlayerPlaylistRepository
import ru.renritec.rutubecore.model.feeditems.PlaylistVideoFeedItem
import ru.renritec.rutubecore.network.tab.main.PlaylistVideosTabLoader
import ru.renritec.rutubeapi.network.request.playlist.PlaylistsHelper

class PlaylistPlayerFeedStore : PlaylistPlayerFeedPresenter, CoroutineScope {

    /**
     * Must be assigned before any dispatch that launches work, because coroutineContext reads it
     * on every launch and the launched loads live as long as this scope.
     */
    lateinit var coroutineScopeDelegate: CoroutineScope
    override val coroutineContext: CoroutineContext get() = coroutineScopeDelegate.coroutineContext

    lateinit var feedPresenter: PlaylistPlayerFeedPresenter

    /**
     * Read and written only by dispatch; a new value is published only when it differs from the
     * old one by equality.
     */
    lateinit var state: MutableStateFlow<PlaylistFeedState>

    /**
     * Reading it before the first assignment throws; loadPlaylistInfo replaces it with a fresh
     * loader for every playlist loaded.
     */
    var playlistLoader: PlaylistVideosTabLoader by Delegates.notNull()

    /**
     * One-shot events such as scroll and refresh, always emitted from launched coroutines because
     * emit suspends.
     */
    lateinit var effect: MutableSharedFlow<PlaylistFeedSideEffect>

    /**
     * The one tracked load. Each of LoadPlaylistInfo, SelectItem paging and LoadMore cancels it
     * before starting its own, so only the latest of these runs.
     */
    var loaderJob: Job? = null

    lateinit var renritecHostProvider: RenritecHostProvider

    lateinit var networkClient: NetworkClient

    lateinit var authorizationManager: AuthorizationManager

    lateinit var resourcesProvider: ResourcesProvider

    lateinit var playerPlaylistRepository: PlayerPlaylistRepository

    lateinit var dispatchers: DispatchersProvider

    /**
     * This method and the presenter methods below up to lockScrollingContainer forward unchanged
     * to feedPresenter.
     */
    override fun getInlineRecyclerScrollListeners(): Map<String, RecyclerView.OnScrollListener>? {
        return feedPresenter.inlineRecyclerScrollListeners
    }

    override fun getSelectionViewId(): StateFlow<String> {
        return feedPresenter.selectionViewId
    }

    override fun getParentScreenSlug(): String? {
        return feedPresenter.parentScreenSlug
    }

    override fun getSourceFrom(): SourceFrom {
        return feedPresenter.sourceFrom
    }

    override fun getPlaylistUrl(): String {
        return feedPresenter.playlistUrl
    }

    /**
     * loadPlaylistInfo assigns playlistUrl through this setter, so the URL that the Content side
     * effect later reads is kept on feedPresenter.
     */
    override fun setPlaylistUrl(url: String) {
        feedPresenter.playlistUrl = url
    }

    override fun onResourceClick(info: ResourceClickInfo?) {
        feedPresenter.onResourceClick(info)
    }

    override fun getOrCreatePresenter(
        position: Int,
        loader: PlaylistVideosTabLoader?
    ): BaseResourcePresenter<out BaseResourceView>? {
        return feedPresenter.getOrCreatePresenter(position, loader)
    }

    override fun selectView(id: String) {
        feedPresenter.selectView(id)
    }

    override fun lockScrollingContainer() {
        feedPresenter.lockScrollingContainer()
    }

    /**
     * Reduces one action synchronously against the current state. Loading and follow-up actions
     * are started as separate coroutines in this scope and dispatch their own actions when they
     * finish.
     */
    fun dispatch(action: PlaylistFeedAction) {
        if (isDebug()) {
            Napier.log(Logger.LogLevel.DEBUG.napierLogLevel, TAG, message = "Action: $action")
        }
        val oldState = state.value
        val newState = when (action) {
            is PlaylistFeedAction.InitPlaylist -> {
                val params = action.params
                val playlistId = params.playlistId
                // A missing id resets to an empty state and stops any running load.
                if (playlistId == null) {
                    loaderJob?.cancel()
                    PlaylistFeedState()
                } else if (playlistId == oldState.playlistInfo?.playlistId && !oldState.errorStub && !action.forceReload) {
                    launch { dispatch(PlaylistFeedAction.SelectItem(params.video.videoHash)) }
                    oldState.copy(
                        playlistInfo = oldState.playlistInfo?.copy(
                            playlistAuthor = params.videoDescriptionResponse?.authorName ?: ""
                        )
                    )
                } else {
                    // A different playlist, a previous error or a forced reload starts over from
                    // an empty state with progress shown while the info loads.
                    launch {
                        dispatch(
                            PlaylistFeedAction.LoadPlaylistInfo(
                                playlistId = playlistId,
                                playlistAuthor = params.videoDescriptionResponse?.authorName ?: "",
                                playlistStartedVideoId = params.video.videoHash
                            )
                        )
                    }
                    PlaylistFeedState(progress = true)
                }
            }

            is PlaylistFeedAction.LoadPlaylistInfo -> {
                // The running load is replaced; the other fields are kept and only progress is
                // set.
                loaderJob?.cancel()
                loaderJob = launchWithExceptionHandler {
                    loadPlaylistInfo(
                        action.playlistId,
                        action.playlistStartedVideoId,
                        action.playlistAuthor
                    )
                }
                oldState.copy(progress = true)
            }

            is PlaylistFeedAction.PlaylistInfoLoaded -> {
                // The whole state is rebuilt from the loaded info, which clears items, progress
                // and the error stub. The started video is then selected.
                launch { dispatch(PlaylistFeedAction.SelectItem(action.playlistStartedVideoId)) }
                PlaylistFeedState(
                    playlistInfo = PlaylistFeedState.PlaylistInfo(
                        type = action.type,
                        counts = action.counts,
                        playlistId = action.playlistId,
                        playlistName = action.playlistName,
                        playlistAuthor = action.playlistAuthor,
                    )
                )
            }

            is PlaylistFeedAction.SelectItem -> {
                // The view is selected first, even when no playlist info exists and the state
                // stays unchanged.
                selectView(action.videoId)
                // This index counts only PlaylistVideoFeedItem entries, the same filtering Content
                // uses for items, so it matches positions in the shown list.
                val index = playlistLoader.items.getIndexByVideoId(action.videoId)
                // Without playlist info the state is returned unchanged.
                oldState.playlistInfo?.let {
                    if (index != null) {
                        launch { effect.emit(PlaylistFeedSideEffect.ScrollTo(index)) }
                        // Worked example: index 4 in a custom playlist with counts 20 formats the
                        // counters with 5 and 20. Watch-later playlists store counts 0, so they
                        // use the number of loaded loader items instead.
                        val totalCount =
                            if (it.type == PlaylistsHelper.PlaylistType.FUTURE) playlistLoader.items.size else it.counts
                        oldState.copy(
                            playlistInfo = it.copy(
                                playlistStartedVideoId = action.videoId,
                                playlistStartedVideoIndex = index,
                                counters = resourcesProvider.getString(
                                    R.string.playlist_video_counters,
                                    index + 1,
                                    totalCount
                                )
                            )
                        )
                    } else {
                        // The video isn't among the loaded items. If the loader has more pages,
                        // items are cleared, the index is set to -1 and paging continues in
                        // loadToVideoAndSelect.
                        if (playlistLoader.haveMore()) {
                            loaderJob?.cancel()
                            loaderJob = launchWithExceptionHandler {
                                loadToVideoAndSelect(action.videoId)
                            }
                            oldState.copy(
                                items = listOf(),
                                playlistInfo = it.copy(
                                    counters = "",
                                    playlistStartedVideoId = action.videoId,
                                    playlistStartedVideoIndex = -1
                                ),
                                progress = true
                            )
                        } else {
                            // No more pages to search: the video id is still recorded, with index
                            // -1 and empty counters.
                            oldState.copy(
                                progress = false,
                                playlistInfo = it.copy(
                                    counters = "",
                                    playlistStartedVideoId = action.videoId,
                                    playlistStartedVideoIndex = -1
                                )
                            )
                        }
                    }
                } ?: oldState
            }

            is PlaylistFeedAction.Content -> PlaylistFeedState(
                items = playlistLoader.items.filterIsInstance<PlaylistVideoFeedItem>(),
                playlistInfo = oldState.playlistInfo
            )

            // Content, above, rebuilds state from every video item the loader holds, which drops
            // progress, loadMore and the error stub. LoadMore starts a page only with loaded info,
            // no progress, no page already pending and pages left, so at most one page request
            // runs. A null page is passed on as an empty list.
            PlaylistFeedAction.LoadMore -> {
                if (oldState.playlistInfo != null && !oldState.progress && !oldState.loadMore && playlistLoader.haveMore()) {
                    loaderJob?.cancel()
                    loaderJob = launchWithExceptionHandler {
                        dispatch(PlaylistFeedAction.Content(playlistLoader.loadNextElements() ?: listOf()))
                    }
                    oldState.copy(loadMore = true)
                } else {
                    oldState
                }
            }

            is PlaylistFeedAction.Error -> {
                // A failure while paging only clears loadMore and keeps the shown items. Any other
                // failure shows the error stub, keeps playlistInfo so the header stays, and lets
                // the next InitPlaylist reload.
                if (oldState.loadMore) {
                    oldState.copy(loadMore = false)
                } else {
                    PlaylistFeedState(
                        errorStub = true,
                        playlistInfo = oldState.playlistInfo
                    )
                }
            }

            // Asks the view to refresh and then scroll back to the stored index, which is -1 when
            // the video wasn't found. The state itself doesn't change.
            PlaylistFeedAction.PlaylistRedrawn -> {
                oldState.playlistInfo?.let { playlistInfo ->
                    launch {
                        playlistInfo.playlistStartedVideoIndex.run {
                            effect.emit(PlaylistFeedSideEffect.RefreshRecycler)
                            effect.emit(PlaylistFeedSideEffect.ScrollTo(this))
                        }
                    }
                }
                oldState
            }
        }
        // Unchanged states are neither published nor logged. Content emits
        // PlaylistContentInitialized only when its state changed and a started video is known.
        if (newState != oldState) {
            if (isDebug()) {
                Napier.log(Logger.LogLevel.DEBUG.napierLogLevel, TAG, message = "NewState: $newState")
            }
            state.value = newState
            (action as? PlaylistFeedAction.Content)?.let {
                newState.playlistInfo?.playlistStartedVideoId?.let { videoId ->
                    launch {
                        effect.emit(
                            PlaylistFeedSideEffect.PlaylistContentInitialized(
                                playlistUrl = playlistUrl,
                                playlistInitVideo = videoId
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Hands the presenter factory the loader of the current playlist.
     */
    override fun providePresenter(position: Int): BaseResourcePresenter<out BaseResourceView>? =
        getOrCreatePresenter(
            position,
            playlistLoader
        )

    /**
     * Returns the position among video items only, or null when absent. Example: for [header,
     * videoA, videoB], videoB gives 1 and videoC gives null.
     */
    private fun List<FeedItem?>.getIndexByVideoId(videoHash: String) =
        asSequence()
            .filterIsInstance<PlaylistVideoFeedItem>()
            .indexOfFirst { feedItem ->
                feedItem.resource.id == videoHash
            }.let { if (it == -1) null else it }

    /**
     * Resolves the playlist's title and count. Watch-later uses a local string and count 0, and
     * custom playlists ask the repository. Then a new loader for the playlist URL is built and
     * PlaylistInfoLoaded is dispatched.
     */
    private suspend fun loadPlaylistInfo(
        playlistId: String,
        playlistStartedVideoId: String?,
        playlistAuthor: String?
    ) {
        val playlistType = PlaylistsHelper.resolvePlaylistType(playlistId)
        val (title: String, count: Int) = when (playlistType) {
            PlaylistsHelper.PlaylistType.FUTURE ->
                resourcesProvider.getString(R.string.watch_later) to 0

            PlaylistsHelper.PlaylistType.CUSTOM -> {
                playerPlaylistRepository.getPlaylistInfo(playlistId)
                    .getOrNull()
                    ?.let { it.title to it.videosCount }
            }
        } ?: run {
            // Reached only when the custom playlist lookup fails or yields null. The old loader
            // and URL are left untouched.
            dispatch(PlaylistFeedAction.Error(Exception()))
            return
        }
        val playlistUrl = PlaylistsHelper.resolvePlaylistUrl(playlistId, renritecHostProvider)
        this.playlistUrl = playlistUrl
        // The loader is replaced before PlaylistInfoLoaded is dispatched, so the SelectItem that
        // follows searches the new playlist.
        playlistLoader = PlaylistVideosTabLoader.newInstance(
            playlistTabUrl = playlistUrl,
            networkClient = networkClient,
            authorizationManager = authorizationManager,
            renritecHostProvider = renritecHostProvider,
            playlistName = title
        )
        val playlistLoadedElement = PlaylistFeedAction.PlaylistInfoLoaded(
            type = playlistType,
            counts = count,
            playlistId = playlistId,
            playlistName = title,
            playlistAuthor = playlistAuthor,
            playlistStartedVideoId = playlistStartedVideoId,
        )
        dispatch(playlistLoadedElement)
    }

    /**
     * On the io dispatcher, pages forward until a page contains the video or no pages remain. A
     * null or empty page throws, and launchWithExceptionHandler turns that into Error. Content
     * then publishes all loaded items, and SelectItem either finds the video or records index -1.
     */
    private suspend fun loadToVideoAndSelect(videoId: String) {
        withContext(dispatchers.io) {
            // The video is already loaded, so no paging is needed.
            if (playlistLoader.items.getIndexByVideoId(videoId) != null) return@withContext
            do {
                val hasMore = playlistLoader.haveMore()
                if (hasMore) {
                    val items = playlistLoader.loadNextElements()
                    if (items.isNullOrEmpty()) throw Exception()
                    else if (items.getIndexByVideoId(videoId) != null) break
                } else break
            } while (true)
        }
        dispatch(PlaylistFeedAction.Content(listOf()))
        dispatch(PlaylistFeedAction.SelectItem(videoId))
    }

    /**
     * Any failure of the block becomes an Error action instead of propagating out of the
     * coroutine.
     */
    private fun CoroutineScope.launchWithExceptionHandler(block: suspend () -> Unit) = launch {
        try {
            block()
        } catch (t: Throwable) {
            dispatch(PlaylistFeedAction.Error(t))
        }
    }

    /**
     * Turns the callback-based loadMoreItems into a suspending call that returns the page the
     * callback delivers. The isActive check stops a resume after cancellation, and cancelling
     * stops and clears the loader.
     */
    private suspend fun PlaylistVideosTabLoader.loadNextElements(skipCache: Boolean = false) =
        suspendCancellableCoroutine { continuation ->
            loadMoreItems(skipCache = skipCache) { items ->
                if (continuation.isActive) continuation.resume(items)
            }
            continuation.invokeOnCancellation { stopAndClear() }
        }

    companion object {
        /**
         * Tag used only for the debug-build action and state logs.
         */
        private const val TAG = "PlaylistFeedStore"

    }

}
