package ru.renritec.player.analytics.options.based.core.resolvers

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.renritec.player.mediasession.MediaSessionPlayer

/**
 * State machine fed through the actions channel: Idle, then Selected and Loaded once stats are
 * found, then Playing, with Loading and Idle used when the track changes or playback stops.
 */
class AnalyticsVideoStateResolverImpl(
    val scope: CoroutineScope,
    vararg val statsRetrievers: StatsRetriever<*>,
) : Player.Listener {

    var mediaSession: MediaSessionPlayer? = null
    var state: ResolverState = ResolverState.Idle(null)
    val actions = Channel<VideoResolverAction>()
    val stateFlow = MutableSharedFlow<ResolverState>()

    init {
        // One collector takes the actions in order, so each processActionInternal call finishes
        // before the next one starts, and reads and writes of state never interleave.
        actions
            .receiveAsFlow()
            .onEach(::processActionInternal)
            .launchIn(scope)
    }

    /** Обрабатываем все возможные события и действия авторесолва состояния видео внутри */
    private suspend fun processActionInternal(action: VideoResolverAction) {
        // Snapshot taken before any updateState call here. Later reads of state.format see the
        // value that the branch has just set.
        val existingEntry = state
        val existingEntryFormat = existingEntry.format

        when (existingEntry) {
            is ResolverState.Loaded -> {
                when (action) {
                    is VideoResolverAction.PlaybackChanged -> {
                        if (
                            existingEntryFormat == action.format &&
                            action.isPlaying &&
                            !action.isPlayingAd
                        ) {
                            updateState(ResolverState.Playing(state.format, false))
                        }
                    }

                    is VideoResolverAction.TrackSelected -> {
                        // A null format, an unchanged format, or a track type other than video,
                        // audio or text leaves the state as it is.
                        if (action.format != null && existingEntryFormat != action.format) {
                            val trackType = action.trackType
                            val isTransaction =
                                trackType == C.TRACK_TYPE_VIDEO
                                        || trackType == C.TRACK_TYPE_AUDIO
                                        || trackType == C.TRACK_TYPE_TEXT

                            if (isTransaction) {
                                updateState(ResolverState.Loading(action.format, false))
                                // Idle takes the new format from the Loading state set just before
                                // it. The same TrackSelected is then queued again so that the Idle
                                // branch fetches stats for that format.
                                updateState(ResolverState.Idle(state.format))
                                dispatchAction(action)
                            }
                        }
                    }

                    is VideoResolverAction.Stop -> {
                        updateState(ResolverState.Loading(existingEntryFormat, false))
                        updateState(ResolverState.Idle(state.format))
                    }

                    else -> Unit
                }
            }

            is ResolverState.Playing -> {
                when (action) {
                    is VideoResolverAction.TrackSelected -> {
                        if (action.format != null && existingEntryFormat != action.format) {
                            val trackType = action.trackType
                            val isTransaction =
                                trackType == C.TRACK_TYPE_VIDEO
                                        || trackType == C.TRACK_TYPE_AUDIO
                                        || trackType == C.TRACK_TYPE_TEXT

                            if (isTransaction) {
                                updateState(ResolverState.Loading(action.format, false))
                                updateState(ResolverState.Idle(state.format))
                                dispatchAction(action)
                            }
                        }
                    }

                    is VideoResolverAction.Resume ->
                        updateState(ResolverState.Loading(existingEntryFormat, true))

                    is VideoResolverAction.Stop -> {
                        updateState(ResolverState.Loading(existingEntryFormat, false))
                        updateState(ResolverState.Idle(state.format))
                    }

                    else -> Unit
                }
            }

            is ResolverState.Loading ->
                when (action) {
                    is VideoResolverAction.TrackSelected -> {
                        if (action.format != null && existingEntryFormat != action.format) {
                            val trackType = action.trackType
                            val isTransaction =
                                trackType == C.TRACK_TYPE_VIDEO
                                        || trackType == C.TRACK_TYPE_AUDIO
                                        || trackType == C.TRACK_TYPE_TEXT

                            if (isTransaction) {
                                // With no Loading step first, Idle keeps the current format. The
                                // re-queued action then brings in the new one.
                                updateState(ResolverState.Idle(state.format))
                                dispatchAction(action)
                            }
                        }
                    }

                    is VideoResolverAction.Seek ->
                        updateState(ResolverState.Playing(existingEntryFormat, true))

                    is VideoResolverAction.Stop ->
                        updateState(ResolverState.Idle(existingEntryFormat))

                    else -> Unit
                }

            is ResolverState.Idle ->
                when (action) {
                    is VideoResolverAction.TrackSelected -> {
                        val notNullAction = action.format ?: return
                        // The first retriever whose type is MediaItem is used. With none, the
                        // action is dropped and the state stays Idle.
                        val retriever = statsRetrievers.find { it.type == MediaItem::class }

                        if (retriever != null) {
                            @Suppress("UNCHECKED_CAST")
                            retriever as StatsRetriever<MediaItem>

                            // If no stats come back, the state stays Idle and nothing is emitted.
                            val stats = retriever.retrieve(notNullAction) ?: return

                            updateState(ResolverState.Selected(notNullAction))
                            updateState(ResolverState.Loaded(state.format, stats))

                            // The playing flag was captured when the action was dispatched, not
                            // when it is processed.
                            if (action.isPlaying) {
                                updateState(ResolverState.Playing(state.format, false))
                            }
                        }
                    }

                    else -> Unit
                }

            else -> Unit
        }
    }

    fun dispatchAction(action: VideoResolverAction) {
        // Sending from a new coroutine keeps callers, including processActionInternal itself, from
        // suspending on the rendezvous channel.
        scope.launch {
            actions.send(action)
        }
    }

    /** Обновляем состояние авторесолва состояния видео */
    fun updateState(newState: ResolverState) {
        // The state is set right away so that the next updateState in the same step builds on it.
        // Emission is launched separately and, with no subscriber, the value is not kept.
        state = newState
        scope.launch {
            stateFlow.emit(newState)
        }
    }

    override fun E(trackType: Int, format: MediaItem?) {
        dispatchAction(
            VideoResolverAction.TrackSelected(
                trackType = trackType,
                format = format,
                isPlaying = mediaSession?.player?.isPlaying ?: false
            )
        )
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        dispatchAction(
            VideoResolverAction.PlaybackChanged(
                currentItem = mediaSession?.player?.currentMediaItem,
                isPlaying = isPlaying,
                isPlayingAd = mediaSession?.player?.Q() ?: false,
            )
        )
    }
}
