/*
 * Keeps one player's shared state in flows and carries event streams to and from the player.
 * setLastFetchedPlayOptions updates the play options and the two values derived from them (the
 * segments and the preview-image factory) together. setUiMode updates both the raw mode name and
 * the typed PlayerUiMode. The other fields are plain flows that callers write directly or read
 * through accessor methods. Events go out through non-suspending emits into buffered shared flows,
 * so a sender is never blocked by a slow collector.
 */
package ru.renritec.player.plugin.renritec.playerevents

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecVideoImageUrlFactory
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getManifestUri
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode

/**
 * One holder shared by the service and client plugins of a player: the last play options, the
 * player's ui state and the stream of [RenritecPlayerEvent]s sent to the player.
 */
class RenritecPlayerEventsHolder {
    /**
     * Holds up to 64 pending events for slow collectors, and past that drops the oldest so emits
     * never wait. With no replay, an event sent while nothing collects is not kept for a later
     * collector.
     */
    private val _events = MutableSharedFlow<RenritecPlayerEvent>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    internal val events: SharedFlow<RenritecPlayerEvent> = _events.asSharedFlow()

    private val _playOptions = MutableStateFlow<PlayOptions?>(null)
    val playOptions: StateFlow<PlayOptions?> = _playOptions.asStateFlow()

    /** Segments (chapters) of the current video, from the description's timestamps; null for non-video options. */
    private val _segments = MutableStateFlow<List<PlayOptions.Video.Segment>?>(null)
    val segments: StateFlow<List<PlayOptions.Video.Segment>?> = _segments.asStateFlow()

    /** Preview images of the current video by second, from its hls manifest. */
    private val _currentVideoImageUrlFactory =
        MutableStateFlow(RenritecVideoImageUrlFactory.fromHlsManifest(null))
    val currentVideoImageUrlFactory: StateFlow<RenritecVideoImageUrlFactory> =
        _currentVideoImageUrlFactory.asStateFlow()

    /** Playback events read by the options analytics events source ([PlayerEvent]). */
    val playerEvents = MutableSharedFlow<PlayerEvent>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** Requests to show the player's shutter (controls). */
    val showShutterEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val submenuVisible = MutableStateFlow(false)

    val playerCurrentPositionSec = MutableStateFlow(0L)

    private val uiMode = MutableStateFlow<String?>(null)
    /**
     * Starts as false because the initial null is not "Fullscreen". distinctUntilChanged hides
     * repeats, so going Mini then General emits nothing after the first false.
     */
    val fullscreen: Flow<Boolean> = uiMode.map { it == "Fullscreen" }.distinctUntilChanged()
    val playerUiMode = MutableStateFlow(PlayerUiMode.Hidden)
    val isPip = MutableStateFlow(false)

    private val settingsOpened = MutableStateFlow(false)
    private val isNeedAcceptAgeRestriction = MutableStateFlow(false)

    val hasMultipleSubtitles = MutableStateFlow(false)
    val subtitlesEnabled = MutableStateFlow(false)
    internal val currentVideoQuality = MutableStateFlow<RenritecPlayerEvent.VideoQualityChanged.VideoQuality?>(null)
    val currentVideoSpeed = MutableStateFlow<Double?>(null)
    val autoMuteState = MutableStateFlow(false)
    val isShortsMode = MutableStateFlow<Boolean?>(null)
    val isPlayerAuthorized = MutableStateFlow(false)

    /**
     * A null or non-video argument sets segments to null and rebuilds the factory from a null
     * manifest, which is the same as the holder's initial state.
     */
    fun setLastFetchedPlayOptions(playOptions: PlayOptions?) {
        _playOptions.value = playOptions
        val video = playOptions as? PlayOptions.Video
        _segments.value = video?.segments?.segments
        _currentVideoImageUrlFactory.value =
            RenritecVideoImageUrlFactory.fromHlsManifest(video?.getManifestUri()?.toString())
    }

    /** Sends a playback event to the readers of [playerEvents]; dropped-oldest when they lag. */
    fun emitEvent(event: PlayerEvent) {
        playerEvents.tryEmit(event)
    }

    internal fun sendEventToPlayer(event: RenritecPlayerEvent) {
        // Returns at once; with the DROP_OLDEST buffer tryEmit succeeds even when the buffer is
        // full.
        _events.tryEmit(event)
    }

    internal suspend fun sendEventToPlayerImmidiate(event: RenritecPlayerEvent) {
        // Must run in a coroutine; with this flow's DROP_OLDEST buffer, emit still does not wait
        // for collectors.
        _events.emit(event)
    }

    fun setUiMode(uiModeName: String) {
        uiMode.value = uiModeName
        // valueOf throws IllegalArgumentException for a name that is not a PlayerUiMode constant.
        // By then uiMode is already set, so fullscreen can change even though playerUiMode does
        // not.
        playerUiMode.value = PlayerUiMode.valueOf(uiModeName)
    }

    /**
     * Gives a read-only view, although isPip itself stays publicly writable.
     */
    fun isPlayerInPictureInPictureMode(): StateFlow<Boolean> = isPip.asStateFlow()

    fun setSettingsOpened(isOpened: Boolean) {
        settingsOpened.value = isOpened
    }

    fun setIsNeedAcceptAgeRestriction(isNeed: Boolean) {
        isNeedAcceptAgeRestriction.value = isNeed
    }

    fun isSubmenuVisible(): StateFlow<Boolean> = submenuVisible.asStateFlow()

    /**
     * Reports hasMultipleSubtitles, so a single subtitle track counts as unavailable here.
     */
    fun isSubtitleAvailable(): StateFlow<Boolean> = hasMultipleSubtitles.asStateFlow()

    fun isSubtitlesEnabled(): StateFlow<Boolean> = subtitlesEnabled.asStateFlow()
}
