/*
 * Tracks a feed page's video player state and reports playback events to analytics and the feed
 * interactor. A private MutableStateFlow holds the local player state, and videoPlayerState merges
 * it with the shared playback state from playbackStateProvider. play and pausePlayback change that
 * state through updatePlayerState, which keeps adult items paused while playback is not allowed.
 * Most analytics sends are launched on a one-thread IO dispatcher, and buildPlayerState switches
 * to Main to read the interactor's position. feedModelEvents drives the adult-alert flow, so
 * syncFeedModel must be called before that flow emits anything.
 */
package ru.ralratix.feed.presentation.impl.v3.ui.widget.viewpager.adapter.feed.holder

import analytics.FeedAnalytics
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import measurement.PerformanceMeasurer
import model.FeedItem2
import performance.PerformanceManager
import playback.PlaybackStateProvider
import player.PlayerUiState
import position.PlaybackPosition
import repository.FeedRepository
import ru.ralratix.feed.presentation.impl.domain.FeedInteractor2
import ru.ralratix.feed.presentation.impl.drag.ViewDragType
import ru.ralratix.feed.presentation.impl.ui.fragment.FeedItemViewModel
import ru.ralratix.feed.presentation.impl.ui.fragment.item.model.State
import ru.ralratix.feed.presentation.impl.ui.fragment.item.model.StateReference
import tracking.VideoPlayerPerformanceTracker

@OptIn(ExperimentalCoroutinesApi::class)
internal abstract class BaseFeedPageViewModel(
    private val feedInteractor: FeedInteractor2,
    private val feedAnalytics: FeedAnalytics,
    protected val performanceMeasurer: PerformanceMeasurer,
    performanceManager: PerformanceManager,
    private val playbackStateProvider: PlaybackStateProvider,
) : FeedItemViewModel() {

    private val feedRepository = FeedRepository(feedInteractor)
    /**
     * Stops sendVideoBeginWatchingAnalytics from sending twice; sendVideoEndedAnalytics and
     * resetPlayback set it back to false.
     */
    private var beginWatchingSent = false

    private var playerJob: Job? = null
    /**
     * At most one coroutine launched on this dispatcher runs on an IO thread at a time, so the
     * analytics sends below do not run in parallel with each other.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)
    private val mutablePlayerState = MutableStateFlow(PlayerUiState())

    /**
     * Default item for the adult check in updatePlayerState, and the source of the video id for
     * begin-watching and DRAG_TO.
     */
    var feedModel: FeedItem2? = null
    internal var feedModelType: String = ""
    internal var feedModelIndex: Int = -1

    /**
     * Property references are passed instead of values, so the tracker reads the current index and
     * type each time it uses them.
     */
    val videoPlayerPerformanceCallback = VideoPlayerPerformanceTracker(
        performanceManager,
        performanceMeasurer,
        ::feedModelIndex,
        ::feedModelType,
    )

    /**
     * With SharingStarted.Lazily this value stays at the initial local state until the flow is
     * first collected. play, pausePlayback and onPauseVideo all read .value.
     */
    val videoPlayerState = combine(
        mutablePlayerState,
        playbackStateProvider.value,
    ) { state, feedItemState ->
        state.copy(
            playbackState = feedItemState
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        mutablePlayerState.value
    )

    val playerPosition = MutableStateFlow(0L)
    val playerReady = MutableStateFlow(false)
    val bufferedPosition = MutableStateFlow(0L)
    val dragPosition = MutableStateFlow(0L)


    /**
     * Replay of one with DROP_OLDEST means emit never suspends and a late collector still gets the
     * latest item.
     */
    val feedModelEvents = MutableSharedFlow<FeedItem2>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Emits only after both sources have emitted once, and is true only when the alert is enabled
     * and the current item is adult.
     */
    val isNeedShowAdultAlert = combine(
        feedInteractor.observeAdultAlert(),
        feedModelEvents.map { it.isAdult },
    ) { isAlertEnabled, isAdult ->
        isAlertEnabled && isAdult
    }

    override fun onCleared() {
        super.onCleared()
        feedAnalytics.cancel()
    }

    fun saveLastPlayed(getFrame: suspend () -> Bitmap?, uuid: String) {
        viewModelScope.launch {
            // The frame is awaited first, so the position saved is playerPosition at the moment
            // the frame is ready.
            val frame = getFrame()
            feedInteractor.saveLastPlayed(uuid, playerPosition.value, frame)
        }
    }

    fun clearLastPlayed() {
        viewModelScope.launch {
            feedInteractor.saveLastPlayed("", 0, null)
        }
    }

    fun sendVideoEndedAnalytics(position: Long) {
        viewModelScope.launch(dispatcher) {
            feedAnalytics.sendEnded(
                buildPlayerState(position)
            )
            // Cleared after the ended event, so the next begin-watching call sends again.
            beginWatchingSent = false
        }
    }

    fun sendPlayerPlayAnalytics(position: Long, feedModel: FeedItem2) {
        viewModelScope.launch(dispatcher) {
            feedAnalytics.sendPlay(
                buildPlayerState(position),
                feedModel.id,
            )
        }
    }

    fun sendPlayerReadyAnalytics(feedModel: FeedItem2) {
        viewModelScope.launch(dispatcher) {
            feedAnalytics.sendReady(
                buildPlayerState(null),
                feedModel.id,
            )
        }
    }

    fun syncFeedModel(feedModel: FeedItem2) {
        viewModelScope.launch {
            feedModelEvents.emit(feedModel)
        }
    }

    private suspend fun sendPlayerPauseAnalytics() {
        feedAnalytics.sendPause(
            buildPlayerState(playerPosition.value)
        )
    }

    private fun sendPlayerCloseAnalytics() {
        viewModelScope.launch(dispatcher) {
            feedAnalytics.sendClose()
        }
    }

    fun onPauseVideo(reference: StateReference) {
        // Already paused means no duplicate pause event; pausePlayback would also do nothing in
        // that case.
        if (videoPlayerState.value.state == State.PAUSE) return
        viewModelScope.launch(dispatcher) {
            sendPlayerPauseAnalytics()
        }
        pausePlayback(reference)
    }

    /**
     * For example, after a user pause (HANDLE), a LIFECYCLE play returns early, so a lifecycle
     * resume cannot override the user. With cached false, localState is left as is and only the
     * reference changes. Only HANDLE pushes PLAY to the shared provider.
     */
    fun play(reference: StateReference = StateReference.LIFECYCLE, cached: Boolean = true) {
        when (videoPlayerState.value.state) {
            State.PLAY -> Unit
            State.PAUSE -> {
                if (videoPlayerState.value.reference == StateReference.HANDLE &&
                    reference == StateReference.LIFECYCLE) {
                    return
                }

                updatePlayerState {
                    it.copy(
                        localState = if (cached) State.PLAY else it.localState,
                        reference = reference,
                    )
                }

                if (reference == StateReference.HANDLE) {
                    playbackStateProvider.setState(State.PLAY)
                }
            }
        }
    }

    fun sendVideoBeginWatchingAnalytics() {
        if (!beginWatchingSent) {
            // The flag is set before the launch and only when an id exists. With no feedModel
            // nothing is sent and the flag stays false.
            feedModel?.id?.let { videoId ->
                beginWatchingSent = true

                viewModelScope.launch(dispatcher) {
                    feedAnalytics.sendBeginWatching(
                        buildPlayerState(null),
                        videoId,
                    )
                }
            }
        }
    }

    /**
     * Pauses with a LIFECYCLE reference, so a later lifecycle play can resume it. It takes the
     * item explicitly so the adult check uses the new item, not the stored one.
     */
    fun resetPlayback(feedModel: FeedItem2?) {
        dragPosition.value = 0
        playerPosition.value = 0

        updatePlayerState(feedModel) {
            it.copy(
                localState = State.PAUSE,
                reference = StateReference.LIFECYCLE,
            )
        }

        beginWatchingSent = false
    }

    /**
     * Mirrors play: a LIFECYCLE pause cannot override a HANDLE play, and only HANDLE changes the
     * shared provider state.
     */
    fun pausePlayback(reference: StateReference) {
        when (videoPlayerState.value.state) {
            State.PAUSE -> Unit
            State.PLAY -> {
                if (videoPlayerState.value.reference == StateReference.HANDLE &&
                    reference == StateReference.LIFECYCLE) {
                    return
                }

                updatePlayerState {
                    it.copy(
                        localState = State.PAUSE,
                        reference = reference,
                    )
                }

                if (reference == StateReference.HANDLE) {
                    playbackStateProvider.setState(State.PAUSE)
                }
            }
        }
    }

    fun updatePlayerState(
        feedModel: FeedItem2? = this.feedModel,
        actor: (PlayerUiState) -> PlayerUiState,
    ) {
        // MutableStateFlow.update retries on concurrent changes, so actor may run more than once
        // and should have no side effects.
        mutablePlayerState.update {
            val newPlayerState = actor(it)

            // Adult content stays paused while playback of it is not allowed
            if (!feedInteractor.isPlaybackAllowed() && feedModel?.isAdult == true) {
                newPlayerState.copy(
                    localState = State.PAUSE,
                    isPlaybackAllowed = false,
                )
            } else {
                newPlayerState.copy(
                    isPlaybackAllowed = true,
                )
            }
        }
    }

    protected suspend fun buildPlayerState(position: Long?): PlaybackPosition = withContext(Dispatchers.Main) {
        // When getPosition is 0f, calculatePosition is skipped and the normalized time is 0f. A
        // null position falls back to the current playerPosition.
        val currentTimeNormal = if (feedInteractor.getPosition() != 0f) {
            feedInteractor.calculatePosition()
        } else {
            0f
        }

        PlaybackPosition(
            timePositionNormal = currentTimeNormal,
            playerPosition = position ?: playerPosition.value,
        )
    }

    fun videoDrag(dragType: ViewDragType, playerPosition: Long?, newPosition: Long? = null) {
        // With no player position, no drag event of any type is sent.
        playerPosition ?: return

        viewModelScope.launch {
            val playerState = buildPlayerState(playerPosition)

            when(dragType) {
                ViewDragType.DRAG_START -> {
                    feedAnalytics.sendDragStart(
                        playerState
                    )
                }
                ViewDragType.DRAG_TAP -> {
                    // DRAG_TAP needs a target position; without one, the coroutine ends and sends
                    // nothing.
                    newPosition ?: return@launch
                    feedAnalytics.sendDragTap(playerPosition, newPosition)
                }
                ViewDragType.DRAG_TO -> {
                    //launch on main thread
                    val videoId = feedModel?.id?: ""
                    feedInteractor.sendDrag(videoId, dragType)
                }
                ViewDragType.DRAG_END -> {
                    feedAnalytics.sendDragEnd(
                        playerState
                    )
                }
            }
        }
    }

    fun onVideoStop() {
        viewModelScope.launch {
            // Sends pause only if not already paused, then pauses with a LIFECYCLE reference,
            // which does not pause if the user started playback. The close event is sent in either
            // case.
            if (videoPlayerState.value.state != State.PAUSE) {
                sendPlayerPauseAnalytics()
            }
            pausePlayback(StateReference.LIFECYCLE)
            sendPlayerCloseAnalytics()
        }
    }
}
