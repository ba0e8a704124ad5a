/*
 * Acts as one process-wide front for whichever PlayerHolder is currently attached, and holds it
 * through a weak reference. Control calls and direct queries go to that holder via
 * currentDelegate, and become no-ops or return defaults when no live holder exists. Track lists,
 * speed, player state and pause state are mirrored into VideoPlayerStateFlow stores, so collectors
 * keep one stable flow while attachListener and detachListener switch the source. Shorts button
 * and overlay action calls go straight to their own implementations, whatever player is attached.
 */
package ru.ralratix.feed.player.api.player

import playerholder.PlayerHolder
import androidx.lifecycle.A_2
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import playback.PlayerParameters
import playback.PlayerState
import overlay.FeedEffect
import overlay.OverlayAction
import ru.ralratix.feed.player.api.player.delegates.overlayactions.OverlayActionsDelegate
import ru.ralratix.feed.player.api.player.delegates.overlayactions.OverlayActionsDelegateImpl
import ru.ralratix.feed.player.api.player.delegates.shortActions.ShortsActionButtonsDelegate
import ru.ralratix.feed.player.api.player.delegates.shortActions.ShortsActionButtonsDelegateImpl
import ru.ralratix.feed.player.api.player.delegates.shortActions.ShortsActionEvent
import ru.ralratix.feed.player.api.player.internal.VideoPlayerStateFlow
import ru.ralratix.feed.player.api.track.VideoPlayerTrack

internal object GlobalVideoPlayerDelegate : PlayerControls,
    VideoPlayerDelegate,
    ShortsActionButtonsDelegate,
    OverlayActionsDelegate {

    private val shortsActionsDelegate = ShortsActionButtonsDelegateImpl()
    private val overlayActionsDelegate = OverlayActionsDelegateImpl()

    // Weakly references the currently attached player.
    private val listenerRef = MutableStateFlow<WeakReference<VideoPlayerDelegate>?>(null)
    /**
     * SupervisorJob keeps one failed mirroring coroutine from cancelling the others.
     * detachListener cancels only its children, so the scope stays usable for the next attach.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Each store starts from a neutral default (empty lists, speed 1f, null state, not paused).
     * Collectors see that default until startObserve feeds it real values.
     */
    private val videoTracks = VideoPlayerStateFlow<List<VideoPlayerTrack.Video>>(scope, emptyList())
    private val audioTracks = VideoPlayerStateFlow<List<VideoPlayerTrack.Audio>>(scope, emptyList())
    private val textTracks = VideoPlayerStateFlow<List<VideoPlayerTrack.Text>>(scope, emptyList())
    private val playbackSpeed = VideoPlayerStateFlow(scope, 1f)
    private val parameters = MutableStateFlow(PlayerParameters(Int.MAX_VALUE))
    private val playerStateStore = VideoPlayerStateFlow<PlayerState?>(scope, null)
    private val pausedStateStore = VideoPlayerStateFlow<Boolean>(scope, false)
    override val shortsActionsFlow: Flow<ShortsActionEvent>
        get() = shortsActionsDelegate.shortsActionsFlow
    override val playerEvents: SharedFlow<FeedEffect>
        get() = overlayActionsDelegate.playerEvents

    override suspend fun prepare() {
        currentDelegate()?.prepare()
    }

    override fun release() {
        currentDelegate()?.release()
    }

    override fun setParameters(value: PlayerParameters) {
        parameters.value = value
    }

    override suspend fun bindLifecycle(owner: A_2) {
        // Suspends until the ref holds a live player. mapNotNull drops both a null ref and a
        // cleared referent, so first() yields the earliest reachable attached player.
        listenerRef.mapNotNull { it?.get() }.first().bindLifecycle(owner)
    }

    override fun setPlaybackSpeed(speed: Float) {
        currentDelegate()?.setPlaybackSpeed(speed)
    }

    /**
     * Asks the live player directly, unlike playbackSpeedFlow, which reads the mirrored store.
     * With no player, or a collected one, it reports normal speed 1f.
     */
    override val currentPlaybackSpeed: Float
        get() = currentDelegate()?.currentPlaybackSpeed ?: 1f

    override fun setMuted(muted: Boolean) {
        currentDelegate()?.setMuted(muted)
    }

    override val playerState: PlayerState?
        get() = playerStateStore.state.value

    override val playerStateFlow: Flow<PlayerState?>
        get() = playerStateStore

    override val playbackSpeedFlow: Flow<Float>
        get() = playbackSpeed

    override fun detachListener(value: PlayerHolder) {
        // A holder that is not the current instance is ignored, so a stale holder detaching late
        // cannot tear down a newer attachment.
        if (value === listenerRef.value?.get()) {
            listenerRef.value = null
            // Cancels coroutines running in scope, then stops each store's observation. The stores
            // were built on this same scope.
            scope.coroutineContext.cancelChildren()
            videoTracks.cancelObserve()
            audioTracks.cancelObserve()
            textTracks.cancelObserve()
            playbackSpeed.cancelObserve()
            playerStateStore.cancelObserve()
            pausedStateStore.cancelObserve()
        }
    }

    override val isPaused: Boolean
        get() = pausedStateStore.state.value

    override val pausedState: StateFlow<Boolean>
        get() = pausedStateStore

    override fun attachListener(value: PlayerHolder) {
        if (value === listenerRef.value?.get()) return
        // Held weakly, so this singleton does not keep the holder alive. The value is typed as
        // VideoPlayerDelegate.
        val ref = WeakReference<VideoPlayerDelegate>(value)
        listenerRef.value = ref
        // Points each store at the new holder's flows. Subscribers of the flows exposed here keep
        // collecting the same objects across player changes.
        videoTracks.startObserve(value.videoTracksFlow)
        audioTracks.startObserve(value.audioTracksFlow)
        textTracks.startObserve(value.textTracksFlow)
        playbackSpeed.startObserve(value.playbackSpeedFlow)
        playerStateStore.startObserve(value.playerStateFlow)
        pausedStateStore.startObserve(value.pausedState)
    }

    override fun onDoubleTap() {
        shortsActionsDelegate.onDoubleTap()
    }

    override val isBuffering: Boolean
        get() = currentDelegate()?.isBuffering ?: false

    override fun pause() {
        currentDelegate()?.pause()
    }

    override fun play() {
        currentDelegate()?.play()
    }

    override fun isPlaying(): Boolean {
        return currentDelegate()?.isPlaying() ?: false
    }

    override fun getVideoTrackList(): List<VideoPlayerTrack.Video> {
        return currentDelegate()?.getVideoTrackList() ?: emptyList()
    }

    override fun selectVideoTrack(track: VideoPlayerTrack.Video) {
        currentDelegate()?.selectVideoTrack(track)
    }

    override fun resetShortsActions() {
        shortsActionsDelegate.resetShortsActions()
    }

    override suspend fun consumeOverlayActions(action: OverlayAction) {
        overlayActionsDelegate.consumeOverlayActions(action)
    }

    override fun containsAction(uuid: String): Boolean {
        return overlayActionsDelegate.containsAction(uuid)
    }

    override val textTracksFlow: Flow<List<VideoPlayerTrack.Text>>
        get() = textTracks
    override val audioTracksFlow: Flow<List<VideoPlayerTrack.Audio>>
        get() = audioTracks

    /**
     * Returns null both when nothing is attached and when the weakly held player was garbage
     * collected. Forwarding calls treat both cases alike.
     */
    fun currentDelegate(): VideoPlayerDelegate? = listenerRef.value?.get()

    override val videoTracksFlow: Flow<List<VideoPlayerTrack.Video>>
        get() = videoTracks
}
