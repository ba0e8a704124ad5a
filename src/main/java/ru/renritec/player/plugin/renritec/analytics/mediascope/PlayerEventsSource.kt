/*
 * Turns two inputs into one flow of PlayerSourceEvents for analytics: the RequestData event
 * stream, and media3 listener callbacks plus CorePlayer flows from the player passed to setPlayer.
 * Media info parsed from the current item's play options must go out before any show/hide pending
 * event, and mediaInfoPending gates that. Load start, idle and some item transitions reopen the
 * gate. resetState marks a new item: it clears the progress milestones and the transition flag.
 * Each event is emitted from its own coroutine on the given scope.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player

import mediascopeitems.MediaScopeItem

import playerevents.OtherPlayerEvent
import playerevents.PlayerErrorEvent
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent
import playerevents.RequestData

import playoptions.PlayOptionsHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.EventSource
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.player.core.player.CorePlayer
import ru.renritec.player.playoptionsprovider.PlayOptions

/**
 * Collection of eventsHolder starts in init, so request events flow from construction on, even
 * before any player is set.
 */
class PlayerEventsSource(
    private val scope: CoroutineScope,
    eventsHolder: RequestData
) : EventSource, Player.Listener {
    private var player: CorePlayer? = null

    // Held back until the media info event has been sent
    private var pendingEvent: PlayerSourceEvents.PendingEvent? = null
    /**
     * Set by seek, auto or playlist-change transitions. While true, an idle state does not reopen
     * the media info gate. Only resetState clears it.
     */
    private var transitioning = false
    /**
     * Null means no baseline yet. It is cleared on every item transition and set from
     * playWhenReady on STATE_READY, so no IsPlayingChanged is sent between a transition and the
     * next ready state.
     */
    private var lastPlayWhenReady: Boolean? = null
    private var lastMediaItem: MediaItem? = null

    /**
     * With no replay and no extra buffer, events emitted while nothing collects are dropped.
     */
    private val _events = MutableSharedFlow<PlayerSourceEvents>()
    override val events: Flow<PlayerSourceEvents> = _events.asSharedFlow()

    private val jobs = mutableListOf<Job>()
    /**
     * Progress milestones already sent for the current item; resetState clears them.
     */
    private val reportedPercents: MutableSet<ProgressPercent> = mutableSetOf()

    /**
     * -1 matches no Player state constant, so the first state callback always gets past the
     * duplicate check.
     */
    private var lastPlaybackState = -1
    private var mediaInfoPending = true

    init {
        // This collector lives as long as scope; setPlayer does not cancel it.
        eventsHolder.events().onEach { playerEvent ->
            when (playerEvent) {
                PlayerEvent.LoadStart -> onLoadStart()
                PlayerEvent.Stop -> sendEvent(PlayerSourceEvents.Stop)
                PlayerEvent.Complete -> sendEvent(PlayerSourceEvents.Complete)
                is PlayerEvent.Buffering -> sendEvent(PlayerSourceEvents.Buffering)
                is PlayerEvent.Ready -> sendEvent(PlayerSourceEvents.Ready)
                is PlayerErrorEvent -> sendEvent(PlayerSourceEvents.ErrorEvent.Error(playerEvent.error))
                is OtherPlayerEvent -> sendEvent(PlayerSourceEvents.ErrorEvent.Unknown)
                is PlayerEvent.Position -> sendEvent(PlayerSourceEvents.SeekEvent.Seek(playerEvent.position, playerEvent.duration, playerEvent.extra))
                is PlayerEvent.Volume -> sendEvent(PlayerSourceEvents.SeekEvent.Metadata(playerEvent.value))
                is PlayerEvent.MediaItemChanged -> {
                    // Uses the player's current item, not data from the event. Nothing is sent
                    // before setPlayer, or when the item carries no video play options.
                    player?.currentMediaItem?.let { item ->
                        parseMediaItem(item)?.let {
                            sendEvent(
                                PlayerSourceEvents.Source(
                                    it.first,
                                    it.second
                                )
                            )
                            // Reset is queued after Source, so consumers see the new source before
                            // state is cleared.
                            resetState()
                        }
                    }
                }

                is PlayerEvent.Pending -> {
                    val event = if (playerEvent.info.isHidden) {
                        PlayerSourceEvents.PendingEvent.Hide
                    } else {
                        PlayerSourceEvents.PendingEvent.Show.of(playerEvent.info.value)
                    }

                    // While media info is pending, only the latest show/hide event is kept. Each
                    // new one overwrites the last.
                    if (mediaInfoPending) {
                        pendingEvent = event
                    } else {
                        sendEvent(event)
                        pendingEvent = null
                    }
                }

                else -> {}
            }
        }.launchIn(scope)
    }

    fun setPlayer(corePlayer: CorePlayer) {
        // Cancels the previous player's collectors so a second setPlayer call does not double the
        // position, progress and play/pause events.
        jobs.forEach { it.cancel() }
        jobs.clear()
        player = corePlayer
        corePlayer.addPlayerListener(this)

        // sample(1000) passes at most the latest tick per second.
        corePlayer.progressTicks()
            .sample(1000)
            .filter {
                // Live items, paused playback and an unset duration are skipped. This keeps
                // C.TIME_UNSET out of the percent calculation.
                !corePlayer.isCurrentMediaItemLive
                        && corePlayer.isPlaying
                        && corePlayer.duration != C.TIME_UNSET
            }
            .onEach {
                sendEvent(
                    PlayerSourceEvents.Position(
                        corePlayer.currentPosition,
                        corePlayer.duration
                    )
                )
            }
            .mapNotNull {
                // Example: position 40000 and duration 100000 give 40, so the highest milestone at
                // or below it is Percent_25.
                val percent = (corePlayer.currentPosition * 100 / corePlayer.duration).toInt()
                // maxOrNull compares enum constants by declaration order, which here matches
                // ascending percent. A jump from 10% to 80% reports only 75; 25 and 50 are never
                // sent.
                var progressPercent = ProgressPercent.values()
                    .filter { it.percent <= percent }
                    .maxOrNull()
                // A milestone already sent becomes null, and mapNotNull then drops it.
                if (progressPercent != null && reportedPercents.contains(progressPercent))
                    progressPercent = null
                progressPercent?.let { reportedPercents.add(it) }
                progressPercent?.event
            }
            .onEach {
                sendEvent(it)
            }
            .launchIn(scope)
            .also { jobs.add(it) }

        corePlayer.playingState()
            .onEach {
                sendEvent(
                    if (it) PlayerSourceEvents.Play else PlayerSourceEvents.Pause
                )
            }
            .launchIn(scope)
            .also { jobs.add(it) }
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        sendEvent(PlayerSourceEvents.Volume(volume))
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Fires only on a real change against the baseline. The event is suppressed while
        // buffering, but the baseline still updates.
        if (lastPlayWhenReady != null && lastPlayWhenReady != isPlaying) {
            if (player?.playbackState != Player.STATE_BUFFERING)
                sendEvent(PlayerSourceEvents.IsPlayingChanged(isPlaying))
            lastPlayWhenReady = isPlaying
        }

        // lastMediaItem starts null, so the first play of any item, and of each later different
        // item, resets state.
        if (isPlaying && lastMediaItem != player?.currentMediaItem) {
            resetState()
            lastMediaItem = player?.currentMediaItem
        }
        sendEvent(PlayerSourceEvents.PlayingChanged(isPlaying))
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        lastPlayWhenReady = null

        // Other reasons leave transitioning and mediaInfoPending unchanged.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK ||
            reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO ||
            reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED
        ) {
            transitioning = true
            mediaInfoPending = true
            sendEvent(PlayerSourceEvents.Loading(false))
        }

        // If parsing yields null, the gate stays closed and any held pending event keeps waiting.
        if (mediaInfoPending && mediaItem != null) {
            parseMediaItem(mediaItem)?.let {
                sendEvent(PlayerSourceEvents.MediaInfo(it.first, it.second))
                pendingEvent?.let {
                    sendEvent(it)
                }
                pendingEvent = null
                mediaInfoPending = false
            }
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        sendEvent(PlayerSourceEvents.PlaybackSpeed(playbackParameters.speed))
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Repeated callbacks with the same state are ignored.
        if (playbackState == lastPlaybackState) return
        lastPlaybackState = playbackState

        // Idle outside a transition means the media must be described again, so the gate reopens.
        if (playbackState == Player.STATE_IDLE && !transitioning) {
            mediaInfoPending = true
            sendEvent(PlayerSourceEvents.Loading(false))
        }

        if (playbackState == Player.STATE_READY) {
            lastPlayWhenReady = player?.playWhenReady
        }
    }

    private fun onLoadStart() {
        mediaInfoPending = true
        sendEvent(PlayerSourceEvents.Loading(isLoading = true))
    }

    /**
     * Sends Reset, then re-sends the current playback speed so consumers have the speed again
     * after the reset.
     */
    private fun resetState() {
        reportedPercents.clear()
        transitioning = false

        sendEvent(PlayerSourceEvents.Reset)
        player?.let {
            sendEvent(PlayerSourceEvents.PlaybackSpeed(it.playbackParameters.speed))
        }
    }

    /**
     * Each call launches a separate coroutine. How emissions from successive calls are ordered
     * depends on the scope's dispatcher.
     */
    private fun sendEvent(event: PlayerSourceEvents) = scope.launch {
        _events.emit(event)
    }

    /**
     * Returns the video id with its tracks and captions. Returns null when the item has no play
     * options or they are not PlayOptions.Video.
     */
    private fun parseMediaItem(item: MediaItem): Pair<String, List<MediaScopeItem>>? {
        if (!PlayOptionsHelper.isPlayOptions(item)) return null
        val playOptions = PlayOptionsHelper.getPlayOptions(item) as? PlayOptions.Video
            ?: return null

        val items = mutableListOf<MediaScopeItem>()

        playOptions.tracks?.map {
            MediaScopeItem.Track(
                it.language,
                it.url,
                it.duration,
                it.index,
                it.startTime,
                it.label,
                it.name
            )
        }?.let { items.addAll(it) }
        playOptions.captions?.let { captionSpecs ->
            val regex = "[\\{\"].*[\"\\}]".toRegex()
            // Greedy match between the first and last single quote; the quotes are stripped below.
            val regexUrlLang = "'.*'".toRegex()

            captionSpecs
                .filter { it.params != null }
                .map {
                    MediaScopeItem.Caption(
                        it.language,
                        regex.find(it.params ?: "")?.value,
                        it.duration,
                        it.index,
                        it.startTime,
                        regexUrlLang.find(it.params ?: "")?.value?.filter { it != '\'' }
                    )
                }
                .let {
                    items.addAll(it)
                }
        }
        // The list may be empty when there are no tracks or captions.
        return playOptions.videoId to items
    }

    private enum class ProgressPercent(val percent: Int, val event: PlayerSourceEvents.Progress) {
        Percent_25(25, PlayerSourceEvents.Progress.P25),
        Percent_50(50, PlayerSourceEvents.Progress.P50),
        Percent_75(75, PlayerSourceEvents.Progress.P75)
    }
}
