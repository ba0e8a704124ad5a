/*
 * Turns Media3 player callbacks into a sequence of video analytics states. Listener callbacks
 * become actions that dispatchAction queues on a channel; the collector started in init handles
 * them one at a time in processActionInternal, and updateState stores each new state and emits it
 * on videoStateFlow. A change to a different media item closes the running session and resends the
 * action so that it opens the next session.
 */
package ru.renritec.player.analytics.options.based.core.resolvers

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.renritec.player.mediasession.MediaSessionPlayer

/**
 * Only a retriever whose clazz is MediaItem::class is used; without one, no session ever starts.
 */
class AnalyticsVideoStateResolverImpl(
    val scope: CoroutineScope,
    vararg val statsRetrievers: StatsRetriever<*>,
) : Player.Listener, AnalyticsVideoStateResolver {

    /**
     * While null, the callbacks report isPlaying and isPlayingAd as false and a null current item.
     */
    var mediaSession: MediaSessionPlayer? = null
    var state: VideoResolverState = VideoResolverState.VideoSessionEnded(null)
    /**
     * Created with no capacity, so a send suspends until the collector takes the action.
     */
    val actions = Channel<VideoResolverAction>()
    /**
     * Has no replay, so new collectors miss earlier states; the current one is kept in state.
     */
    val stateFlow = MutableSharedFlow<VideoResolverState>()
    override val videoStateFlow: Flow<VideoResolverState> get() = stateFlow

    /**
     * Without this, only actions passed to dispatchAction directly are handled.
     */
    override fun initialize(player: Player) = player.addListener(this)

    /**
     * A single collector means processActionInternal never overlaps itself, so all updates of one
     * action finish before the next action is read.
     */
    init {
        actions
            .receiveAsFlow()
            .onEach(::processActionInternal)
            .launchIn(scope)
    }

    /** Обрабатываем все возможные события и действия авторесолва состояния видео внутри */
    private suspend fun processActionInternal(action: VideoResolverAction) {
        // Snapshot taken before any updateState call here. Later reads of state.mediaItem see the
        // value that the branch has just set.
        val existingEntry = state
        val existingEntryFormat = existingEntry.mediaItem

        when (existingEntry) {
            is VideoResolverState.VideoLoaded -> {
                when (action) {
                    is VideoResolverAction.IsPlayingChanges -> {
                        // Playback counts only for the loaded item, while it plays and not during
                        // an ad.
                        if (
                            existingEntryFormat == action.mediaItem &&
                            action.isPlaying &&
                            !action.isPlayingAd
                        ) {
                            updateState(VideoResolverState.VideoStarted(state.mediaItem, false))
                        }
                    }

                    is VideoResolverAction.MediaReasonUpdated -> {
                        if (action.mediaItem != null && existingEntryFormat != action.mediaItem) {
                            val trackType = action.reason
                            // Only a reason equal to one of the video, audio or text track type
                            // constants passes; any other value leaves the state unchanged.
                            val isTransaction =
                                trackType == C.TRACK_TYPE_VIDEO
                                        || trackType == C.TRACK_TYPE_AUDIO
                                        || trackType == C.TRACK_TYPE_TEXT

                            if (isTransaction) {
                                // The ended state carries the incoming item, and the session end
                                // reads it back from state.
                                updateState(VideoResolverState.VideoEnded(action.mediaItem, false))
                                updateState(VideoResolverState.VideoSessionEnded(state.mediaItem))
                                // The resent action is handled after this handler returns, now in
                                // VideoSessionEnded, where it opens a session. Example: item A in
                                // VideoStarted and a transition to B give VideoEnded(B),
                                // VideoSessionEnded(B), VideoSessionStarted(B), VideoLoaded(B).
                                dispatchAction(action)
                            }
                        }
                    }

                    is VideoResolverAction.VideoClosedExternally -> {
                        updateState(VideoResolverState.VideoEnded(existingEntryFormat, false))
                        updateState(VideoResolverState.VideoSessionEnded(state.mediaItem))
                    }

                    else -> Unit
                }
            }

            is VideoResolverState.VideoStarted -> {
                when (action) {
                    is VideoResolverAction.MediaReasonUpdated -> {
                        if (action.mediaItem != null && existingEntryFormat != action.mediaItem) {
                            val trackType = action.reason
                            val isTransaction =
                                trackType == C.TRACK_TYPE_VIDEO
                                        || trackType == C.TRACK_TYPE_AUDIO
                                        || trackType == C.TRACK_TYPE_TEXT

                            if (isTransaction) {
                                updateState(VideoResolverState.VideoEnded(action.mediaItem, false))
                                updateState(VideoResolverState.VideoSessionEnded(state.mediaItem))
                                dispatchAction(action)
                            }
                        }
                    }

                    is VideoResolverAction.VideoWatchedTillEnd ->
                        updateState(VideoResolverState.VideoEnded(existingEntryFormat, true))

                    is VideoResolverAction.VideoClosedExternally -> {
                        updateState(VideoResolverState.VideoEnded(existingEntryFormat, false))
                        updateState(VideoResolverState.VideoSessionEnded(state.mediaItem))
                    }

                    else -> Unit
                }
            }

            is VideoResolverState.VideoEnded ->
                when (action) {
                    is VideoResolverAction.MediaReasonUpdated -> {
                        if (action.mediaItem != null && existingEntryFormat != action.mediaItem) {
                            val trackType = action.reason
                            val isTransaction =
                                trackType == C.TRACK_TYPE_VIDEO
                                        || trackType == C.TRACK_TYPE_AUDIO
                                        || trackType == C.TRACK_TYPE_TEXT

                            if (isTransaction) {
                                // Playback has already ended, so only the session end is emitted
                                // before the action is resent.
                                updateState(VideoResolverState.VideoSessionEnded(state.mediaItem))
                                dispatchAction(action)
                            }
                        }
                    }

                    is VideoResolverAction.VideoPlayedAgain ->
                        updateState(VideoResolverState.VideoStarted(existingEntryFormat, true))

                    is VideoResolverAction.VideoClosedExternally ->
                        updateState(VideoResolverState.VideoSessionEnded(existingEntryFormat))

                    else -> Unit
                }

            is VideoResolverState.VideoSessionEnded ->
                when (action) {
                    is VideoResolverAction.MediaReasonUpdated -> {
                        // A transition to no item leaves the session closed.
                        val notNullAction = action.mediaItem ?: return
                        val retriever = statsRetrievers.find { it.clazz == MediaItem::class }

                        if (retriever != null) {
                            @Suppress("UNCHECKED_CAST")
                            retriever as StatsRetriever<MediaItem>

                            // Null stats also keep the session closed, so a later transition can
                            // open it.
                            val stats = retriever.get(notNullAction) ?: return

                            // VideoLoaded and VideoStarted read the item that VideoSessionStarted
                            // has just put into state.
                            updateState(VideoResolverState.VideoSessionStarted(notNullAction))
                            updateState(VideoResolverState.VideoLoaded(state.mediaItem, stats))

                            // isPlaying was read when the callback fired; if it was false,
                            // VideoStarted waits for a later IsPlayingChanges.
                            if (action.isPlaying) {
                                updateState(VideoResolverState.VideoStarted(state.mediaItem, false))
                            }
                        }
                    }

                    else -> Unit
                }

            else -> Unit
        }
    }

    /**
     * Each action gets its own coroutine, so the caller never suspends. A call made inside a
     * handler waits until that handler returns.
     */
    override fun dispatchAction(action: VideoResolverAction) {
        scope.launch {
            actions.send(action)
        }
    }

    /** Обновляем состояние авторесолва состояния видео */
    fun updateState(newState: VideoResolverState) {
        // Set before emitting, so reads later in the same handler see the new state.
        state = newState
        // Runs in its own coroutine, because emit suspends until the flow's subscribers accept the
        // value.
        scope.launch {
            stateFlow.emit(newState)
        }
    }

    /**
     * The second parameter becomes the action's reason, which processActionInternal tests against
     * track type constants.
     */
    override fun onMediaItemTransition(format: MediaItem?, trackType: Int) {
        dispatchAction(
            VideoResolverAction.MediaReasonUpdated(
                reason = trackType,
                mediaItem = format,
                isPlaying = mediaSession?.player?.isPlaying ?: false
            )
        )
    }

    /**
     * The current item and ad flag come from the session player, not from the player passed to
     * initialize.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        dispatchAction(
            VideoResolverAction.IsPlayingChanges(
                mediaItem = mediaSession?.player?.currentMediaItem,
                isPlaying = isPlaying,
                isPlayingAd = mediaSession?.player?.isPlayingAd ?: false,
            )
        )
    }
}
