/*
 * Maps a TV player overlay onto named screen states and moves between them on remote keys. Each
 * toXxxState method builds a Tv3PlayerControlsState and passes it to processState. processState
 * applies every flag to the views looked up from the layout and pauses or resumes the controller
 * for the recommendation and serial panels. It then stores currentState and, for PLAYBACK,
 * NEXT_VIDEO and AD, currentMainState. onKeyPress reads currentState to pick the transition for a
 * key, and currentMainState is where UP and back navigation return to. The controller's auto-hide
 * timer is restarted or cancelled on key input and on changes of timeline segment focus.
 */
package ru.renritec.app.ui.fragment.player.controls

import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
import android.view.KeyEvent.KEYCODE_MEDIA_PAUSE
import android.view.KeyEvent.KEYCODE_MEDIA_PLAY
import android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
import android.view.KeyEvent.KEYCODE_MEDIA_REWIND
import android.view.KeyEvent.KEYCODE_MEDIA_STOP
import android.view.KeyEvent.KEYCODE_SPACE
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import io.github.aakira.napier.Napier
import ru.renritec.app.R
import ru.renritec.app.ui.view.player.NextVideoView
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackView
import ru.renritec.app.ui.view.player.PlayerContinueView
import ru.renritec.app.ui.view.player.PlayerErrorView
import ru.renritec.app.ui.view.player.recomendations.PlayerPlaylistRecommendationView
import ru.renritec.app.ui.view.player.recomendations.RecommendationsViewState
import ru.renritec.app.ui.view.player.subscription.PlayerSubscriptionsStubView
import ru.renritec.app.ui.view.player.tuneview.selectList.SelectTuneList
import ru.renritec.tv.feature.legacyplayer.player.controller.RenritecPlayerController
import ru.renritec.tv.feature.legacyplayer.ui.view.AspectRatioSurfaceLayout

class PlayerControlHelper(
    internal val playerController: RenritecPlayerController,
    layout: FrameLayout,
) {

    /**
     * Every view is looked up once, at construction, so the helper stays bound to this one
     * inflated layout.
     */
    private val playerContainerBackground: View = layout.findViewById(R.id.playerContainerBackground)
    private val suggestBackToPlayback: View = layout.findViewById(R.id.suggestBackToPlayback)
    private val fpError: PlayerErrorView = layout.findViewById(R.id.fpError)
    private val fpEndScreenBackgroundImage: ImageView =
        layout.findViewById(R.id.fpEndScreenBackgroundImage)
    private val fpNextVideo: NextVideoView = layout.findViewById(R.id.fpNextVideo)
    private val fpPlayback: PlaybackView = layout.findViewById(R.id.fpPlayback)
    private val fpPlaylistRecommendation: PlayerPlaylistRecommendationView =
        layout.findViewById(R.id.fpRecommendation)

    /**
     * These are resolved inside fpPlayback, so their declarations must stay below fpPlayback.
     * Property initializers run top to bottom and would otherwise read a field that is not yet
     * set.
     */
    private val channelAvatar: View = fpPlayback.findViewById(R.id.vpChannelAvatar)

    private val likeButton: View = fpPlayback.findViewById(R.id.vpLikeButton)
    private val dislikeButton: View = fpPlayback.findViewById(R.id.vpDislikeButton)
    private val qualityButton: View = fpPlayback.findViewById(R.id.vpQualityButton)
    private val speedButton: View = fpPlayback.findViewById(R.id.vpSpeedButton)
    private val subtitleButton: View = fpPlayback.findViewById(R.id.vpSubtitleButton)
    private val moreButton: View = fpPlayback.findViewById(R.id.vpMoreButton)

    /**
     * When this holds focus, DPAD_DOWN in PLAYBACK moves focus to channelAvatar.
     */
    private val liveVideoFocusHolder: View = fpPlayback.findViewById(R.id.vpLiveVideoFocusHolder)

    /**
     * Whether the seek bar has focus switches onKeyPress into timeline handling, where LEFT and
     * RIGHT seek and DOWN opens the panel below.
     */
    private val timeline: View = fpPlayback.findViewById(R.id.vpSeek)
    private val chapters: View = fpPlayback.findViewById(R.id.vpChapters)

    /**
     * The visibility of this view doubles as the loading flag read by isVideoLoading.
     */
    private val fpLoading: View = layout.findViewById(R.id.fpProgress)

    private val fpSurfaceLayout: AspectRatioSurfaceLayout = layout.findViewById(R.id.fpSurfaceLayout)
    private val fpPlayerControlsBgTint: View = layout.findViewById(R.id.fpPlayerControlsBgTint)

    private val selectTuneList: SelectTuneList = layout.findViewById(R.id.selectTuneList)
    private val fpContinue: PlayerContinueView = layout.findViewById(R.id.fpContinue)
    private val fpSubscriptionError: PlayerSubscriptionsStubView =
        layout.findViewById(R.id.fpSubscriptionError)
    /**
     * State EMPTY with all twelve flags false, so applying it hides every panel. toEmptyState
     * reuses this single instance.
     */
    private val emptyState = Tv3PlayerControlsState(
        State.EMPTY,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
    )

    /**
     * The last value from the segment focus callback, kept to detect a change from focused to
     * unfocused.
     */
    private var prevSegmentFocusedState: Boolean = false

    /**
     * The listener runs with (old, new) before the field changes, and it also runs when the new
     * value equals the old one. Inside this class only processState assigns it.
     */
    var currentState: State = State.EMPTY
        set(value) {
            stateChangeListener?.invoke(field, value)
            field = value
        }
    /**
     * Set from outside. When both flags are true, DOWN from the timeline or from the next-video
     * screen opens the serial panel, because isSerialContent is checked first there.
     */
    var isPlaylist: Boolean = false
    var isSerialContent: Boolean = false

    /**
     * Последнее главное состояние - проигрывание, следующее видео или реклама.
     * В него можно вернуться из рекомендаций. Изначальное состояние - [State.EMPTY]
     */
    private var currentMainState: State = State.EMPTY

    /**
     * Holds at most one listener. setStateChangeListener replaces the previous one.
     */
    private var stateChangeListener: ((State, State) -> Unit)? = null

    /**
     * Losing segment focus while playing restarts the countdown that hides the controls. Losing it
     * while paused, or gaining it, schedules cancelPendingHide after DURATION_50 ms instead. Each
     * post adds a detach listener that drops the runnable if fpPlayback leaves the window first.
     * That listener stays registered after the runnable has run, until the next detach.
     */
    init {
        fpPlayback.setOnFocusedSegmentShowChanged { isFocused ->
            if (!isFocused && prevSegmentFocusedState) {
                if (!playerController.isPaused) {
                    playerController.onRefreshControlsAwaitInterval()
                } else {
                    val runnable = InitPostSafeRunnable1(this@PlayerControlHelper)
                    fpPlayback.postDelayed(runnable, DURATION_50)
                    fpPlayback.addOnAttachStateChangeListener(
                        InitPostSafeDetachListener2(fpPlayback, runnable),
                    )
                }
            }
            // This runs independently of the block above. For a true value only this branch
            // applies, since the first branch needs isFocused to be false.
            if (isFocused) {
                val runnable = InitPostSafeRunnable3(this@PlayerControlHelper)
                fpPlayback.postDelayed(runnable, DURATION_50)
                fpPlayback.addOnAttachStateChangeListener(
                    InitPostSafeDetachListener4(fpPlayback, runnable),
                )
            }
            prevSegmentFocusedState = isFocused
        }
    }

    /**
     * Read from the loader view, so it follows the isLoaderVisible flag that processState applied
     * last.
     */
    private val isVideoLoading: Boolean
        get() = fpLoading.isVisible

    /**
     * Replaces any earlier listener. The new one sees every assignment to currentState, including
     * repeats of the same state.
     */
    fun setStateChangeListener(listener: (PlayerControlHelper.State, PlayerControlHelper.State) -> Unit) {
        this.stateChangeListener = listener
    }

    /**
     * При попытке выйти из окна рекомендаций вернемся в то состояние,
     * в котором находились до этого - проигрывание или следующее видео
     *
     * @param onPlaybackStateListener если требуется выолнить действие,
     *                                если в итоге состояние стало [State.PLAYBACK]
     */
    fun handleRecommendationBackPress(
        onPlaybackStateListener: () -> Unit,
    ) {
        // Only PLAYBACK and NEXT_VIDEO are restored. With AD, or with the initial EMPTY, nothing
        // happens and onPlaybackStateListener is not invoked.
        when (currentMainState) {
            State.PLAYBACK -> {
                toPlaybackControlsState()
                // Playback is unpaused here because processState pauses the controller when
                // entering the recommendation rows.
                playerController.isPaused = false
                onPlaybackStateListener.invoke()
            }

            State.NEXT_VIDEO -> {
                toNextVideoState()
            }

            else -> {
                return
            }
        }
    }

    /**
     * Order matters: currentState and currentMainState are written last, so the when below and the
     * two setupNextVideo methods still see the previous values. Example: with currentState
     * PLAYLIST_RECOMMENDATION, a PLAYLIST snapshot makes the controller resume and cancel its
     * pending hide.
     */
    private fun processState(state: Tv3PlayerControlsState) {
        fpLoading.isVisible = state.isLoaderVisible

        fpPlayback.setVisibilityState(state.playbackVisible)
        // A null thumbnail or tune list value leaves that view as it was.
        state.playbackThumbnail?.let { fpPlayback.showThumbnail(it) }

        state.tuneList?.let { selectTuneList.toggle(it) }

        fpPlaylistRecommendation.setPlaylistVisibility(state.playlistVisible)
        fpPlaylistRecommendation.setRecommendationsVisibility(state.recommendationsVisible)
        fpPlaylistRecommendation.setSerialContentVisibility(state.serialContentVisible)

        // The result is null for AD, ERROR, EMPTY, LOADING, CONTINUE and SUBSCRIPTION_ERROR. In
        // those cases renderState is skipped and the panel keeps its last representation.
        val representation = when (state.newState) {
            State.PLAYBACK -> RecommendationsViewState.IN_BACKGROUND
            State.NEXT_VIDEO -> RecommendationsViewState.IN_BACKGROUND
            State.PLAYLIST -> {
                if (currentState == State.PLAYLIST_RECOMMENDATION) {
                    playerController.isPaused = false
                    playerController.cancelPendingHide()
                }
                RecommendationsViewState.PLAYLIST
            }

            State.RECOMMENDATION -> RecommendationsViewState.RECOMMENDATION
            State.PLAYLIST_RECOMMENDATION -> {
                // Entering the rows below a list pauses playback, and moving back up to PLAYLIST
                // or SERIAL from them resumes it. RECOMMENDATION and PLAYLIST_RECOMMENDATION_LAST
                // leave isPaused unchanged.
                playerController.isPaused = true
                RecommendationsViewState.PLAYLIST_RECOMMENDATION
            }

            State.SERIAL -> {
                if (currentState == State.SERIAL_RECOMMENDATION ||
                    currentState == State.SERIAL_PLAYLIST_RECOMMENDATION
                ) {
                    playerController.isPaused = false
                    playerController.cancelPendingHide()
                }
                RecommendationsViewState.SERIAL
            }

            State.SERIAL_RECOMMENDATION -> {
                playerController.isPaused = true
                RecommendationsViewState.SERIAL_RECOMMENDATION
            }

            State.SERIAL_PLAYLIST_RECOMMENDATION -> {
                playerController.isPaused = true
                RecommendationsViewState.SERIAL_PLAYLIST_RECOMMENDATION
            }

            State.PLAYLIST_RECOMMENDATION_LAST -> RecommendationsViewState.PLAYLIST_RECOMMENDATION_LAST
            else -> null
        }
        representation?.let { fpPlaylistRecommendation.renderState(it) }

        suggestBackToPlayback.isVisible = state.isSuggestBackToPlaybackVisible
        fpPlayerControlsBgTint.isVisible = state.darkTint

        playerContainerBackground.isVisible = state.isPlayerContainerBackgroundVisible

        fpError.setVisibilityState(state.error)
        fpSubscriptionError.setVisibilityState(state.subscriptionStubVisible)

        setupNextVideoBackground(state)
        setupNextVideoView(state)


        fpContinue.setVisibilityState(state.continueScreen)
        // Assigned only after the views are updated. The assignment fires stateChangeListener with
        // the previous state.
        currentState = state.newState

        // Only these three states become the state that navigation returns to. Panel and screen
        // states leave currentMainState untouched.
        if (state.newState == State.PLAYBACK || state.newState == State.NEXT_VIDEO || state.newState == State.AD) {
            currentMainState = state.newState
        }
    }

    // тут тоже фон появляется или нет
    private fun setupNextVideoBackground(state: Tv3PlayerControlsState) {
        // The end-screen image shows on NEXT_VIDEO itself, or on PLAYLIST, RECOMMENDATION or
        // SERIAL when opened from NEXT_VIDEO (&& binds before ||). Example: main state NEXT_VIDEO
        // and new state RECOMMENDATION give true; main state PLAYBACK and the same new state give
        // false.
        val isControlsVisibleBefore: Boolean =
            state.newState == State.PLAYLIST ||
                    state.newState == State.RECOMMENDATION ||
                    state.newState == State.SERIAL
        val nextBackgroundVisible: Boolean =
            state.newState == State.NEXT_VIDEO ||
                    currentMainState == State.NEXT_VIDEO && isControlsVisibleBefore
        fpEndScreenBackgroundImage.isVisible = nextBackgroundVisible
    }

    private fun setupNextVideoView(state: Tv3PlayerControlsState) {
        // currentMainState is still the value from before this snapshot. So a panel opened from
        // the next-video screen keeps the card shown above it. hasNextVideo is passed along with
        // the position.
        val representation = when (state.newState) {
            State.NEXT_VIDEO -> NextVideoView.State.VISIBLE_CENTER
            State.PLAYLIST, State.SERIAL -> {
                val hasPreviousView = currentMainState == State.NEXT_VIDEO
                if (hasPreviousView) {
                    NextVideoView.State.VISIBLE_ABOVE_PLAYLIST_OR_SERIAL
                } else {
                    NextVideoView.State.HIDDEN
                }
            }

            State.RECOMMENDATION -> {
                val hasPreviousView = currentMainState == State.NEXT_VIDEO
                if (hasPreviousView) {
                    NextVideoView.State.VISIBLE_ABOVE_RECOMMENDATION
                } else {
                    NextVideoView.State.HIDDEN
                }
            }

            else -> NextVideoView.State.HIDDEN
        }
        fpNextVideo.setState(representation, playerController.hasNextVideo())
    }

    /**
     * BACK, and any key while the loader is visible, are ignored. Other keys first touch the hide
     * timer, then dispatch on currentState, and each branch returns as soon as it has handled the
     * key.
     */
    fun onKeyPress(keyCode: Int) {
        Napier.d(tag = TAG) { keyCode.logString(state = currentState) }
        if (keyCode == KeyEvent.KEYCODE_BACK || this.isVideoLoading) {
            return
        }
        // In PLAYBACK and RECOMMENDATION any listed key keeps the controls on screen. The timer is
        // cancelled while the tune list or the playlist panel holds focus; otherwise the countdown
        // restarts.
        if (keyCode in ANY_KEY &&
            (currentState == State.PLAYBACK || currentState == State.RECOMMENDATION)
        ) {
            if (selectTuneList.hasFocus() || fpPlaylistRecommendation.hasFocus()) {
                playerController.cancelPendingHide()
            } else {
                playerController.onRefreshControlsAwaitInterval()
            }
        }
        when (currentState) {
            State.PLAYBACK -> {
                // 1.  user in live video mode use focus holder
                if (liveVideoFocusHolder.hasFocus() && keyCode == KEYCODE_DPAD_DOWN) {
                    channelAvatar.requestFocus()
                    return
                }

                // 2.  hide player from top buttons
                if (isTopButtonsHasFocus() && keyCode == KEYCODE_DPAD_UP) {
                    playerController.hideControls()
                    return
                }

                // Media seek keys work from anywhere in PLAYBACK for non-live content and pull
                // focus to the timeline. For live streams they fall through to the checks below.
                if (keyCode in REWIND_KEY && !isLive()) {
                    when (keyCode) {
                        KEYCODE_MEDIA_FAST_FORWARD -> rewindForward()
                        KEYCODE_MEDIA_REWIND -> rewindBackward()
                    }

                    if (!timeline.hasFocus()) {
                        timeline.requestFocus()
                    }
                    return
                }

                // While the timeline has focus every key is consumed here, unlisted ones included,
                // so the live-mode handling below does not run.
                if (timeline.hasFocus()) {
                    when (keyCode) {
                        // DOWN picks serial first, then playlist, then recommendations.
                        KEYCODE_DPAD_DOWN -> {
                            if (isSerialContent) {
                                toSerialContentState()
                                return
                            }
                            if (isPlaylist) {
                                toPlaylistState()
                                return
                            }
                            toRecommendationState()
                        }

                        KEYCODE_DPAD_LEFT -> rewindBackward()
                        KEYCODE_DPAD_RIGHT -> rewindForward()
                        in PLAY_PAUSE_KEY -> {
                            fpPlayback.showThumbnail(false)
                            chapters.isVisible = false
                            playPauseClick()
                        }

                        in PLAY_PAUSE_STOP_KEY -> {
                            fpPlayback.showThumbnail(false)
                            chapters.isVisible = false
                            handlePlayPauseStopKey(keyCode)
                        }

                        else -> { /* to nothing */
                        }
                    }
                    return
                }

                // Past this point keys are handled only in live-stream mode, and not while the
                // person-type menu is open or the tune list has focus.
                if (!fpPlayback.isInLiveStreamMode || fpPlayback.isPersonTypeMenuOpen || selectTuneList.hasFocus()) {
                    return
                }

                fpPlayback.showThumbnail(false)
                when (keyCode) {
                    // Unlike the timeline branch, isSerialContent is not checked here, so DOWN
                    // goes to the playlist or to recommendations.
                    KEYCODE_DPAD_DOWN -> {
                        if (isPlaylist) {
                            toPlaylistState()
                            return
                        }
                        toRecommendationState()
                    }

                    in PLAY_PAUSE_KEY -> {
                        // Play actions on this path also restart the countdown that hides the
                        // controls.
                        playerController.onPlayButtonClick()
                        playerController.onRefreshControlsAwaitInterval()
                    }

                    in PLAY_PAUSE_STOP_KEY -> {
                        handlePlayPauseStopKey(keyCode)
                        playerController.onRefreshControlsAwaitInterval()
                    }
                }
            }

            // From the hidden state, any listed key shows the controls through a post with zero
            // delay. That step runs after this method returns, while play/pause and seek act at
            // once. Example: DPAD_CENTER is in both ANY_KEY and PLAY_PAUSE_KEY, so one press
            // toggles playback and then shows the controls. Exceptions from the posted step are
            // dropped.
            State.EMPTY -> {
                if (keyCode in ANY_KEY) {
                    fpPlayback.postDelayed({
                        try {
                            toPlaybackControlsState()
                            playerController.onEmptySpaceClick()
                        } catch (e: Exception) {
                            // to nothing
                        }
                    }, 0)

                    if (keyCode in PLAY_PAUSE_KEY) {
                        playPauseClick()
                    }

                    if (keyCode in PLAY_PAUSE_STOP_KEY) {
                        handlePlayPauseStopKey(keyCode)
                    }

                    // Seek keys are ignored for live content.
                    if (keyCode == KEYCODE_MEDIA_FAST_FORWARD && !isLive()) {
                        fpPlayback.onFastForwardClick()
                    }
                    if (keyCode == KEYCODE_MEDIA_REWIND && !isLive()) {
                        fpPlayback.onFastRewindClick()
                        return
                    }
                }
            }

            // From NEXT_VIDEO only DOWN is handled, with the same order: serial, then playlist,
            // then recommendations.
            State.NEXT_VIDEO -> {
                if (keyCode == KEYCODE_DPAD_DOWN) {
                    if (isSerialContent) {
                        toSerialContentState()
                    } else if (isPlaylist) {
                        toPlaylistState()
                    } else {
                        toRecommendationState()
                    }
                }
            }

            // Here only MEDIA_PLAY_PAUSE toggles playback; SPACE, ENTER and DPAD_CENTER are not
            // treated as play/pause. Play, stop and seek keys also return to PLAYBACK.
            State.PLAYLIST -> {
                if (keyCode == KEYCODE_DPAD_DOWN) {
                    toPlaylistRecommendationState()
                } else if (keyCode == KEYCODE_DPAD_UP) {
                    // UP goes to NEXT_VIDEO directly if that is the main state. Any other main
                    // state leads to PLAYBACK through a zero-delay post.
                    if (currentMainState == State.NEXT_VIDEO) {
                        toNextVideoState()
                    } else {
                        fpPlayback.postDelayed({
                            try {
                                toPlaybackControlsState()
                            } catch (e: Exception) {
                                // to nothing
                            }
                        }, 0)
                    }

                } else if (keyCode == KEYCODE_MEDIA_PLAY_PAUSE) {
                    playPauseClick()
                    toPlaybackControlsState()
                } else if (keyCode in PLAY_PAUSE_STOP_KEY) {
                    handlePlayPauseStopKey(keyCode)
                    toPlaybackControlsState()
                } else if (keyCode in REWIND_KEY && !isLive()) {
                    when (keyCode) {
                        KEYCODE_MEDIA_FAST_FORWARD -> fpPlayback.onFastForwardClick()
                        KEYCODE_MEDIA_REWIND -> fpPlayback.onFastRewindClick()
                    }
                    toPlaybackControlsState()
                }
            }

            State.RECOMMENDATION -> {
                when {
                    keyCode == KEYCODE_DPAD_UP -> {
                        if (isPlaylist) {
                            toPlaylistState()
                        } else {
                            // Without a playlist, UP returns to the main state. PLAYBACK is
                            // reached through a zero-delay post and NEXT_VIDEO directly; AD or
                            // EMPTY cause nothing.
                            val lastMainState = currentMainState
                            if (lastMainState == State.PLAYBACK) {
                                fpPlayback.postDelayed({
                                    try {
                                        toPlaybackControlsState()
                                    } catch (e: Exception) {
                                        // to nothing
                                    }
                                }, 0)
                            } else if (lastMainState == State.NEXT_VIDEO) {
                                toNextVideoState()
                            }
                        }
                    }

                    keyCode == KEYCODE_MEDIA_PLAY_PAUSE -> {
                        playPauseClick()
                        toPlaybackControlsState()
                    }

                    keyCode in PLAY_PAUSE_STOP_KEY -> {
                        handlePlayPauseStopKey(keyCode)
                        toPlaybackControlsState()
                    }

                    else -> {
                        // Seek keys return to PLAYBACK only for non-live content. Other keys do
                        // nothing here.
                        if (keyCode in REWIND_KEY && !isLive()) {
                            when (keyCode) {
                                KEYCODE_MEDIA_FAST_FORWARD -> fpPlayback.onFastForwardClick()
                                KEYCODE_MEDIA_REWIND -> fpPlayback.onFastRewindClick()
                            }
                            toPlaybackControlsState()
                        }
                    }
                }
            }

            State.PLAYLIST_RECOMMENDATION -> {
                // UP returns to PLAYLIST only while the panel reports its playlist row as focused.
                if (keyCode == KEYCODE_DPAD_UP && fpPlaylistRecommendation.isPlaylistFocused) {
                    toPlaylistState()
                }
            }

            State.SERIAL -> {
                // The serial content view gets the key first. If it reports the key as handled, no
                // transition happens.
                if (fpPlaylistRecommendation.serialContentView.isKeyHandled(keyCode)) return
                when (keyCode) {
                    KEYCODE_DPAD_DOWN -> {
                        if (isPlaylist) {
                            // With isPlaylist set, DOWN opens the combined serial and playlist
                            // rows; otherwise it opens serial recommendations.
                            toSerialContentPlaylistRecommendationState()
                        } else {
                            toSerialContentRecommendationState()
                        }
                    }

                    KEYCODE_DPAD_UP -> {
                        // UP follows currentMainState as the other panels do. AD or EMPTY leave
                        // the state unchanged.
                        when (currentMainState) {
                            State.PLAYBACK -> {
                                fpPlayback.postDelayed({
                                    try {
                                        toPlaybackControlsState()
                                    } catch (e: Exception) {
                                        // to nothing
                                    }
                                }, 0)
                            }

                            State.NEXT_VIDEO -> {
                                toNextVideoState()
                            }

                            else -> { /* to nothing */
                            }
                        }
                    }

                    else -> { /* to nothing */
                    }
                }
            }

            State.SERIAL_RECOMMENDATION -> {
                // UP leaves only when the panel reports that the next focus target upward is off
                // screen.
                if (keyCode == KEYCODE_DPAD_UP &&
                    fpPlaylistRecommendation.isNextFocusUpInOffscreen
                ) {
                    toSerialContentState()
                }
            }

            State.SERIAL_PLAYLIST_RECOMMENDATION -> {
                // SERIAL_PLAYLIST_RECOMMENDATION and PLAYLIST_RECOMMENDATION_LAST form a two-step
                // chain below SERIAL. DOWN goes one step deeper and UP one step back.
                when (keyCode) {
                    KEYCODE_DPAD_DOWN -> toPlaylistRecommendationLastState()
                    KEYCODE_DPAD_UP -> toSerialContentState()
                    else -> { /* to nothing */
                    }
                }
            }

            State.PLAYLIST_RECOMMENDATION_LAST -> {
                if (keyCode == KEYCODE_DPAD_UP) {
                    toSerialContentPlaylistRecommendationState()
                }
            }

            else -> {
                // to nothing
            }
        }
    }

    /**
     * Debug line for each key. It includes timeline focus, which decides how keys in PLAYBACK are
     * routed.
     */
    private fun Int.logString(state: State): String {
        val keyCode = this
        return "keyCode: $keyCode, state: $state, timelineFocused: ${timeline.hasFocus()}"
    }

    private fun rewindForward() {
        fpPlayback.onFastForwardClick()
    }

    private fun rewindBackward() {
        fpPlayback.onFastRewindClick()
    }

    /**
     * Turns absolute media keys into toggles: PAUSE and STOP act only while playing, and PLAY only
     * while paused. Example: after two PAUSE presses playback is paused once and the second press
     * has no effect. Other codes do nothing.
     */
    private fun handlePlayPauseStopKey(keyCode: Int) {
        val isPaused = playerController.isPaused
        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_STOP,
            KeyEvent.KEYCODE_MEDIA_PAUSE,
            -> {
                if (!isPaused) {
                    playPauseClick()
                }
            }

            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                if (isPaused) {
                    playPauseClick()
                }
            }
        }
    }

    /**
     * True for the six panel states listed. In these states, a request with fromPlayerState set to
     * show the playback controls is dropped.
     */
    private fun needToSkipPlaybackStateFromPlayer() =
        currentState == State.PLAYLIST ||
                currentState == State.RECOMMENDATION ||
                currentState == State.PLAYLIST_RECOMMENDATION ||
                currentState == State.SERIAL ||
                currentState == State.SERIAL_RECOMMENDATION ||
                currentState == State.SERIAL_PLAYLIST_RECOMMENDATION

    /**
     * Only PLAYBACK, ERROR, AD and LOADING collapse to EMPTY. In any other state the call is
     * ignored.
     */
    fun toEmptyState() {
        if (currentState == State.PLAYBACK || currentState == State.ERROR || currentState == State.AD || currentState == State.LOADING) {
            processState(emptyState)
        }
    }

    fun toPlaybackControlsState(fromPlayerState: Boolean = false) {

        // With fromPlayerState true, the call is dropped while one of the panels listed in
        // needToSkipPlaybackStateFromPlayer is open, so that panel stays on screen. The default
        // false applies the call in every state.
        if (fromPlayerState && needToSkipPlaybackStateFromPlayer()) {
            return
        }

        // The three content flags are built so that exactly one is true, with serial winning over
        // playlist. Example: isSerialContent true and isPlaylist true give false, false, true;
        // both false give false, true, false.
        processState(
            Tv3PlayerControlsState(
                State.PLAYBACK,
                true,
                null,
                false,
                false,
                false,
                !isSerialContent && isPlaylist,
                !isSerialContent && !isPlaylist,
                isSerialContent,
                null,
                true,
                false,
                false,
            ),
        )
        // Applying PLAYBACK also restarts the countdown that hides the controls.
        playerController.onRefreshControlsAwaitInterval()
    }

    /**
     * Passes currentMainState != NEXT_VIDEO, which is true unless the panel is opened from the
     * next-video screen. toRecommendationState and toSerialContentState do the same.
     */
    private fun toPlaylistState() {
        processState(
            Tv3PlayerControlsState(
                State.PLAYLIST,
                false,
                false,
                false,
                currentMainState != State.NEXT_VIDEO,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                false,
            ),
        )
    }

    private fun toRecommendationState() {
        processState(
            Tv3PlayerControlsState(
                State.RECOMMENDATION,
                false,
                false,
                false,
                currentMainState != State.NEXT_VIDEO,
                false,
                false,
                true,
                false,
                false,
                true,
                false,
                false,
            ),
        )
    }

    /**
     * Unlike toPlaybackControlsState, the first two content flags depend only on isPlaylist, and
     * isSerialContent is passed on its own. So with both flags true, two of the three are true.
     */
    fun toNextVideoState() {
        processState(
            Tv3PlayerControlsState(
                State.NEXT_VIDEO,
                false,
                false,
                false,
                false,
                false,
                isPlaylist,
                !isPlaylist,
                isSerialContent,
                false,
                true,
                false,
                false,
            ),
        )
    }

    fun toErrorState() {
        processState(
            Tv3PlayerControlsState(
                State.ERROR,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                true,
                false,
            ),
        )
    }

    /**
     * Passes one more positional argument than every other builder here. That trailing true is the
     * only flag set in this snapshot.
     */
    fun toSubscriptionErrorState() {
        processState(
            Tv3PlayerControlsState(
                State.SUBSCRIPTION_ERROR,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                true,
            ),
        )
    }

    fun toContinueState() {
        processState(
            Tv3PlayerControlsState(
                State.CONTINUE,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                true,
            ),
        )
    }

    /**
     * All flags are false, as in emptyState, but processState records AD as currentMainState.
     */
    fun toPlayAdState() {
        processState(
            Tv3PlayerControlsState(
                State.AD,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
            ),
        )
    }

    /**
     * processState pauses the controller on this state, and a later PLAYLIST state resumes it.
     */
    fun toPlaylistRecommendationState() {
        processState(
            Tv3PlayerControlsState(
                State.PLAYLIST_RECOMMENDATION,
                false,
                false,
                true,
                false,
                false,
                true,
                true,
                false,
                false,
                false,
                false,
                false,
            ),
        )
    }

    fun toSerialContentState() {
        processState(
            Tv3PlayerControlsState(
                State.SERIAL,
                false,
                false,
                false,
                currentMainState != State.NEXT_VIDEO,
                false,
                isPlaylist,
                !isPlaylist,
                true,
                false,
                true,
                false,
                false,
            ),
        )
    }

    fun toSerialContentRecommendationState() {
        processState(
            Tv3PlayerControlsState(
                State.SERIAL_RECOMMENDATION,
                false,
                false,
                true,
                false,
                false,
                false,
                true,
                true,
                false,
                false,
                false,
                false,
            ),
        )
    }

    fun toSerialContentPlaylistRecommendationState() {
        processState(
            Tv3PlayerControlsState(
                State.SERIAL_PLAYLIST_RECOMMENDATION,
                false,
                false,
                true,
                false,
                false,
                true,
                true,
                true,
                false,
                false,
                false,
                false,
            ),
        )
    }

    /**
     * Reached by DOWN from SERIAL_PLAYLIST_RECOMMENDATION. processState does not touch isPaused
     * for this state, so the pause set on the way down remains.
     */
    fun toPlaylistRecommendationLastState() {
        processState(
            Tv3PlayerControlsState(
                State.PLAYLIST_RECOMMENDATION_LAST,
                false,
                false,
                true,
                false,
                false,
                true,
                true,
                true,
                false,
                false,
                false,
                false,
            ),
        )
    }

    fun toLoadingState() {
        processState(
            Tv3PlayerControlsState(
                State.LOADING,
                false,
                false,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true,
                false,
                false,
            ),
        )
    }

    /**
     * Live detection comes from the playback view, not from the controller.
     */
    private fun isLive() = fpPlayback.isInLiveStreamMode

    private fun playPauseClick() {
        playerController.onPlayButtonClick()
    }

    /**
     * hasFocus is also true when a descendant holds focus, so a focused child of any top button
     * counts.
     */
    private fun isTopButtonsHasFocus(): Boolean {
        return channelAvatar.hasFocus() ||
                likeButton.hasFocus() ||
                dislikeButton.hasFocus() ||
                qualityButton.hasFocus() ||
                speedButton.hasFocus() ||
                subtitleButton.hasFocus() ||
                moreButton.hasFocus()
    }

    fun onDestroy() {
        // to nothing
    }

    /**
     * PLAYBACK, NEXT_VIDEO and AD are the main states kept in currentMainState. The rest are
     * panels or screens entered from them.
     */
    enum class State {
        AD,
        ERROR,
        PLAYBACK,
        EMPTY,
        LOADING,
        PLAYLIST,
        RECOMMENDATION,
        NEXT_VIDEO,
        CONTINUE,
        PLAYLIST_RECOMMENDATION,
        SERIAL,
        SERIAL_RECOMMENDATION,
        SERIAL_PLAYLIST_RECOMMENDATION,
        PLAYLIST_RECOMMENDATION_LAST,
        SUBSCRIPTION_ERROR,
    }

    companion object {
        /**
         * Delay in milliseconds for the cancelPendingHide posts made in the segment focus
         * callback.
         */
        private const val DURATION_50 = 50L

        const val TAG = "PlayerControlHelper"

        /**
         * Keys that count as activity for the hide timer and that wake the controls from EMPTY.
         * The list holds every code of PLAY_PAUSE_KEY, PLAY_PAUSE_STOP_KEY and REWIND_KEY plus the
         * four D-pad directions, 13 in all; BACK is not among them.
         */
        val ANY_KEY =
            listOf(
                KEYCODE_DPAD_DOWN,
                KEYCODE_DPAD_UP,
                KEYCODE_DPAD_LEFT,
                KEYCODE_DPAD_RIGHT,
                KEYCODE_DPAD_CENTER,
                KEYCODE_MEDIA_PLAY_PAUSE,
                KEYCODE_SPACE,
                KEYCODE_ENTER,
                KEYCODE_MEDIA_FAST_FORWARD,
                KEYCODE_MEDIA_REWIND,
                KEYCODE_MEDIA_PLAY,
                KEYCODE_MEDIA_PAUSE,
                KEYCODE_MEDIA_STOP,
            )
        /**
         * Toggle keys. They share no code with PLAY_PAUSE_STOP_KEY, whose absolute keys go through
         * handlePlayPauseStopKey.
         */
        val PLAY_PAUSE_KEY = listOf(KEYCODE_MEDIA_PLAY_PAUSE, KEYCODE_SPACE, KEYCODE_ENTER, KEYCODE_DPAD_CENTER)
        val PLAY_PAUSE_STOP_KEY =
            listOf(
                KEYCODE_MEDIA_PLAY,
                KEYCODE_MEDIA_PAUSE,
                KEYCODE_MEDIA_STOP,
            )
        val LEFT_RIGHT_KEY = listOf(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_RIGHT)
        val UP_DOWN_KEY = listOf(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_UP)
        val REWIND_KEY = listOf(KEYCODE_MEDIA_FAST_FORWARD, KEYCODE_MEDIA_REWIND)
    }
}
