/*
 * Keeps the playlist screen state in a StateFlow and drives it through playlist setup, video
 * selection and paging. startInitializingPlaylistProcess picks the first provider that supports
 * the id, stores its paginator in the repository, fetches playlist info and then hands off to
 * selectVideo. selectVideo either marks an already loaded item or asks the repository to load up
 * to that video, and loadMore fetches the next page. Both end in recalculatePlaylistState, which
 * rebuilds the items and the selection from the paginator. The state flow and the repository's
 * current paginator are shared by every call, and reset or a new selection cancels the coroutines
 * already running in the scope.
 */
package ru.renritec.multiplatform.shared.video.playlist.presentation

import ru.renritec.multiplatform.shared.video.playlist.domain.PlaylistId
import ru.renritec.multiplatform.shared.video.playlist.domain.PlaylistProvider
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistVideo
import ru.renritec.multiplatform.core.paging.Paginator
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.video.playlist.analytics.PlaylistFeatureTracker
import ru.renritec.multiplatform.shared.video.playlist.data.PlaylistRepository
import ru.renritec.multiplatform.shared.video.playlist.presentation.utils.getIndexByVideoId
import ru.renritec.multiplatform.shared.video.playlist.presentation.utils.hasVideo
import ru.renritec.multiplatform.shared.video.playlist.presentation.utils.toUIPlaylistVideos
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager

class PlaylistStore(
    private val playlistProviders: List<PlaylistProvider>,
    private val resourcesProvider: ResourcesProvider,
    private val playlistRepository: PlaylistRepository,
    private val playlistFeatureTracker: PlaylistFeatureTracker,
    private val progressManager: VideoProgressManager? = null
) {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope or its siblings, and
     * cancelChildren stops the running work while leaving the scope usable for later launches.
     */
    private val scope = CoroutineScope(SupervisorJob())

    private val mutableState = MutableStateFlow(PlaylistState())
    val state = mutableState.asStateFlow()

    /** The loaded playlist's paginator, null before one is set up (read by the player's playlist client). */
    val paginator: Paginator<PlaylistVideo, *>?
        get() = playlistRepository.getCurrentPlaylistPaginator()

    /**
     * Each call returns a new flow holding a single snapshot of the progress, and this method
     * pushes no later progress changes into it.
     */
    private suspend fun getProgressForVideoAsStateFlow(
        videoItem: PlaylistVideo
    ): StateFlow<Float> {
        // Falls back to zero progress when there is no progress manager or no progress for the video
        return progressManager?.getProgressForVideo(videoItem.videoId, videoItem.videoDurationSec)
            ?.let { MutableStateFlow(it) } ?: MutableStateFlow(0f)
    }

    fun loadMore() {
        val currentState = mutableState.value
        // Paging waits until setup has finished, and it is blocked while a page or a selected
        // video is loading or after a video load failed, so only one paginator request runs at a
        // time.
        if (!currentState.isPlaylistLoaded || currentState.isLoadingMore || currentState.isVideoLoading || currentState.isVideoLoadError) return

        val paginator = playlistRepository.getCurrentPlaylistPaginator()
        // A missing paginator or a last page that has already loaded ends the call without
        // touching the state.
        if (paginator?.hasNext() != true) return

        // The flag is set before the launch, so repeated calls made during the load return at the
        // guard above.
        mutableState.update {
            it.copy(
                isLoadingMore = true,
            )
        }

        scope.launch(Dispatchers.IO) {
            val p = playlistRepository.requireCurrentPlaylistPaginator
            val result = p.loadNext()
            when {
                // On failure only the flag is cleared and the loaded items stay as they were, so
                // loadMore can simply be called again.
                result.isFailure -> {
                    mutableState.update {
                        it.copy(
                            isLoadingMore = false,
                        )
                    }
                    return@launch
                }
                else -> {
                    withContext(Dispatchers.IO) {
                        // A successful page load also clears isLoadingMore, because the rebuild
                        // resets every loading flag.
                        recalculatePlaylistState()
                    }
                }
            }
        }
    }

    /**
     * Resets the playlist and cancels all loading.
     */
    fun reset() {
        // The repository's paginator is not cleared here; the next initialization clears it.
        scope.coroutineContext.cancelChildren()
        mutableState.update { PlaylistState() }
    }

    /**
     * Starts the initialization of a playlist by provided data.
     */
    fun startInitializingPlaylistProcess(
        playlistId: PlaylistId,
        authorId: Int?,
        startedVideo: String?,
    ) {
        scope.launch {
            // The old playlist's paginator is dropped before a provider is chosen, so an
            // unsupported id leaves no paginator behind.
            playlistRepository.clearCurrentPlaylistPaginator()

            // Providers are checked in list order and the first match wins. If none matches, the
            // whole state is replaced, which discards the previous selection and videos.
            val supported = playlistProviders.firstOrNull { it.isPlaylistSupported(playlistId) } ?: run {
                mutableState.update { PlaylistState(isNotSupported = true) }
                return@launch
            }

            mutableState.update { current ->
                current.copy(
                    isInitializing = true,
                    selection = PlaylistState.PlaylistStateSelection(
                        playlistId = playlistId,
                        title = resourcesProvider.getString(MR.strings.playlist_default_title),
                        selectedVideoId = startedVideo,
                        authorId = authorId,
                    ),
                )
            }

            val paginator = supported.createPaginator(playlistId)
            playlistRepository.setCurrentPlaylistPaginator(paginator)
            // A failing or null info result leads to the init error branch below. A null info
            // title keeps the default title set above.
            runCatching { supported.getPlaylistInfo(playlistId) }.getOrNull()?.let { info ->
                mutableState.update { current ->
                    current.copy(
                        isPlaylistLoaded = true,
                        isInitializing = false,
                        isInitError = false,
                        selection = current.selection.copy(
                            title = info.title ?: current.selection.title,
                            totalCount = info.videosCount,
                        ),
                    )
                }
                // The id is read back from the state rather than from startedVideo, because
                // selectVideo calls made during setup only record their id in the selection.
                // isInitializing is now false, so this call goes on to load the video.
                val selectedVideoId = mutableState.value.selection.selectedVideoId
                selectVideo(selectedVideoId)
            } ?: mutableState.update {
                it.copy(
                    isInitializing = false,
                    isInitError = true,
                )
            }
        }
    }

    /**
     * Retries the failed playlist initialization or the failed video selection.
     */
    fun retryPendingSelection() {
        // A failed initialization is retried first, then a failed video load. When neither flag is
        // set, nothing happens.
        val currentState = mutableState.value
        val playlistId = currentState.selection.playlistId
        if (currentState.isInitError && playlistId != null) {
            startInitializingPlaylistProcess(
                playlistId = playlistId,
                authorId = currentState.selection.authorId,
                startedVideo = currentState.selection.selectedVideoId,
            )
            return
        }
        if (currentState.isVideoLoadError) {
            selectVideo(currentState.selection.selectedVideoId)
        }
    }

    /**
     * Selects the video in the current playlist.
     * If the video is not among the loaded items yet, it is loaded through the repository.
     */
    fun selectVideo(videoId: String?) {
        val currentState = mutableState.value
        // The tracker is updated even when the selection returns early below.
        playlistFeatureTracker.currentVideoId = videoId

        when {
            // While setup runs, only the id is recorded; setup selects it once the playlist info
            // arrives.
            currentState.isInitializing -> {
                updateCurrentVideo(videoId)
                return
            }

            currentState.isInitError -> {
                updateCurrentVideo(videoId)
                // The retry restarts setup, using the id just stored as its starting video.
                retryPendingSelection()
                return
            }

            !currentState.isPlaylistLoaded -> {
                return
            }

            else -> Unit
        }
        // A repeated request for the video that is already loading is ignored.
        if (currentState.isVideoLoading && currentState.selection.selectedVideoId == videoId) {
            return
        }
        // A video that is already loaded needs no request, so only the selection changes.
        if (currentState.videos.hasVideo(videoId)) {
            updateCurrentVideo(videoId)
            return
        }

        val paginator = playlistRepository.getCurrentPlaylistPaginator()
        // When the video is not loaded and no pages remain, the request is dropped and the
        // selection stays unchanged.
        if (paginator?.hasNext() != true) {
            return
        }

        // This cancels every coroutine in the scope, such as a pending loadMore or an earlier
        // selection load, so only this load writes the result.
        scope.coroutineContext.cancelChildren()
        // Storing the id up front lets the duplicate check above and retryPendingSelection see the
        // video being loaded.
        mutableState.update {
            it.copy(
                isVideoLoading = true,
                isVideoLoadError = false,
                selection = it.selection.copy(selectedVideoId = videoId),
            )
        }

        scope.launch {
            val result = playlistRepository.loadContentToVideo(videoId)
            result.exceptionOrNull()
                ?.let { expression ->
                    if (expression is CancellationException) {
                        // A load cancelled by a newer selection or by reset ends here without
                        // writing an error state.
                        throw expression
                    }
                }

            when {
                result.isFailure -> {
                    // The error flag blocks loadMore and makes retryPendingSelection select this
                    // video again.
                    mutableState.update {
                        it.copy(
                            isVideoLoading = false,
                            isVideoLoadError = true,
                        )
                    }
                }
                else -> {
                    withContext(Dispatchers.IO) {
                        recalculatePlaylistState()
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the playlist items and the selection from the current data of the paginator.
     */
    private suspend fun recalculatePlaylistState() {
        // Without a paginator the state, including any loading flags, stays as it is.
        val paginator = playlistRepository.getCurrentPlaylistPaginator() ?: return
        // This suspends until no first or next page is being fetched, so the items form a complete
        // snapshot.
        val videos = paginator.stateAsFlow
            .first { !it.isFirstPageFetching && !it.isNextPageFetching }
            .items

        mutableState.update {
            val oldSelection = it.selection
            val selectedVideoId = oldSelection.selectedVideoId
            // Index -1 becomes null, so a selected video that is not among the items gets no
            // number. For example, index 2 gives number 3.
            val selectedVideoIndex = selectedVideoId?.let { selected ->
                videos.indexOfFirst { video -> video.videoId == selected }
                    .takeIf { index -> index != -1 }
            }
            val playlistId = oldSelection.playlistId
            // The title comes from the matching item only for a valid playlist id, and it is null
            // when the video is not found. Otherwise the earlier title is kept.
            val selectedVideoTitle = if (playlistId != null && playlistId.isValid()) {
                videos.find { video -> video.videoId == selectedVideoId }
                    ?.videoTitle
            } else {
                it.selection.videoTitle
            }
            // While more pages remain, the total from the playlist info is kept if it is known.
            // Once paging ends, or when no total is known, the loaded count is used. For example,
            // with a total of 50, 20 loaded items and more pages to come, the total stays 50; if
            // the last page brings the count to 48, it becomes 48.
            val totalCount = oldSelection.totalCount.takeIf { paginator.hasNext() }
                ?: videos.size
            it.copy(
                isLoadingMore = false,
                isVideoLoading = false,
                isVideoLoadError = false,
                selection = oldSelection.copy(
                    videoTitle = selectedVideoTitle,
                    totalCount = totalCount,
                    selectedVideoId = selectedVideoId,
                    selectedVideoNumber = selectedVideoIndex?.plus(1),
                ),
                videos = videos.toUIPlaylistVideos()
                    .toImmutableList(),
            )
        }
    }

    /**
     * Marks the video as the current one among the already loaded playlist items.
     */
    fun updateCurrentVideo(videoId: String?) =
        mutableState.update {
            // The lookup uses the UI list already in the state, not the paginator. An id missing
            // from that list is still stored, but with a null title for valid playlists and a null
            // number.
            val id = videoId
            val oldSelection = it.selection
            val playlistId = oldSelection.playlistId
            val selectedVideoTitle = if (playlistId != null && playlistId.isValid()) {
                it.videos.find { video -> video.videoId == id }
                    ?.videoTitle
            } else {
                it.selection.videoTitle
            }
            it.copy(
                selection = oldSelection.copy(
                    videoTitle = selectedVideoTitle,
                    selectedVideoId = videoId,
                    selectedVideoNumber = videoId?.let { v ->
                        it.videos.getIndexByVideoId(v)?.plus(1)
                    },
                ),
            )
        }
}
