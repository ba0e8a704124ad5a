/*
 * Hosts a TV player fragment in the activity's containerPlayer view and switches its visibility
 * and UI mode, sending each mode change both to the events holder and to the controller. On
 * construction it enables the description and serial-content plugins, then collects the
 * controller's player flow and registers itself as a listener on each non-null session for as long
 * as the activity's lifecycleScope runs. Of the listener callbacks, only onMediaItemTransition
 * does any work: it reports a shown screen to the tracker. pause and play lock and unlock playback
 * under one shared reason string, and onActivityDestroy detaches the listener from the current
 * session.
 */
package ru.renritec.app.ui.fragment.player

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.app.R
import ru.renritec.app.ui.fragment.player.analytics.PlayerEventTracker
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode
import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient
import ru.renritec.player.tv.TvPlayerController
import ru.renritec.player.tv.TvPlayerFragment

class NewPlayerUiProvider(
    private val activity: AppCompatActivity
) : Player.Listener,
    KoinComponent {

    /**
     * Koin resolves these lazily with synchronized initialisation; controller is first touched in
     * init, so it is resolved during construction.
     */
    private val controller by inject<TvPlayerController>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val renritecPlayerEventsHolder by inject<RenritecPlayerEventsHolder>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val playerEventTracker by inject<PlayerEventTracker>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    init {
        // Включаем плагин описания сразу, если сессия уже есть, иначе после её появления
        controller.setEnableLoadingDescription(true)

        // То же самое для плагина тематических подборок
        controller.setEnableSerialContentPlugin(true)

        // Collection is bound to the activity's lifecycleScope, so it stops when the activity is
        // destroyed; each non-null session it emits receives this provider as a listener.
        val liveSession = controller.player
        liveSession
            .mapNotNull { it }
            .onEach {
                it.addListener(this@NewPlayerUiProvider)
            }
            .launchIn(activity.lifecycleScope)
    }




    /**
     * Created once on first access and reused, so attach and detach always act on the same
     * fragment instance; NONE skips lazy synchronisation.
     */
    private val playerFragment by lazy(LazyThreadSafetyMode.NONE) {
        TvPlayerFragment()
    }
    /**
     * Looked up during construction, so the activity's layout must already contain
     * containerPlayer; otherwise the null result fails assignment to the non-null View type.
     */
    private val playerContainer: View = activity.findViewById(R.id.containerPlayer)

    fun attachPlayerFragment(tag: String) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(R.id.containerPlayer, playerFragment, tag)
        // commitAllowingStateLoss lets the add run even after the activity state is saved, and
        // executePendingTransactions applies it at once, so isAttached is accurate immediately
        // afterwards.
        transaction.commitAllowingStateLoss()
        activity.supportFragmentManager.executePendingTransactions()
    }

    fun detachPlayerFragment() {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.remove(playerFragment)
        transaction.commitAllowingStateLoss()
        // Runs synchronously like the add, so isAttached returns false as soon as this returns.
        activity.supportFragmentManager.executePendingTransactions()
    }

    /**
     * Order: mark the UI hidden, release the controller, hide the container, then remove the
     * fragment; unlike hidePlayer it does not call changePlayerUiMode.
     */
    fun closePlayer() {
        renritecPlayerEventsHolder.setUiMode(PlayerUiMode.Hidden.name)
        controller.release()
        playerContainer.visibility = View.GONE
        detachPlayerFragment()
    }

    /**
     * Keeps the fragment and session alive and only hides them; the controller mode changes before
     * the container is hidden.
     */
    fun hidePlayer() {
        renritecPlayerEventsHolder.setUiMode(PlayerUiMode.Hidden.name)
        controller.changePlayerUiMode(RenritecUiModePluginForClient.PlayerUiMode.Hidden)
        playerContainer.visibility = View.GONE
    }

    /**
     * The reverse order of hidePlayer: the container becomes visible before the controller
     * switches to Fullscreen.
     */
    fun showPlayer() {
        renritecPlayerEventsHolder.setUiMode(PlayerUiMode.Fullscreen.name)
        playerContainer.visibility = View.VISIBLE
        controller.changePlayerUiMode(RenritecUiModePluginForClient.PlayerUiMode.Fullscreen)
    }

    fun isAttached(): Boolean = playerFragment.isAdded
    fun getPlayerFragment(): Fragment = playerFragment
    fun isVisible(): Boolean = playerContainer.isVisible

    /**
     * Removes the listener only from the session that is current now.
     */
    fun onActivityDestroy() {
        controller.player.value?.removeListener(this)
    }

    fun pause() {
        // Locks only when the locker exists and is not already locked. When getPlaybackLocker()
        // returns null, the safe call below does nothing, so a null locker leads to no lock.
        val locker = controller.getPlaybackLocker()
        // The isLocked check means repeated pause calls lock only once.
        if(locker == null || !locker.isLocked) {
            controller.getPlaybackLocker()?.lock(LOCKER_REASON_FULLSCREEN_FRAGMENT_ABOVE)
        }
    }
    /**
     * Unlocks only if a lock is held, so calling play without an earlier pause does nothing; it
     * uses the same reason string that pause locks with.
     */
    fun play() {
        controller.getPlaybackLocker()?.takeIf { it.isLocked }?.let {
            controller.unlockPlayback(LOCKER_REASON_FULLSCREEN_FRAGMENT_ABOVE)
        }
    }

    /**
     * This and every other override except onMediaItemTransition has an empty body.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    /**
     * Example: extras with VIDEO_ID_METADATA_KEY="abc" and any value under
     * STREAM_TYPE_METADATA_KEY give onScreenShown("abc", true) when no ad is playing. With no
     * video id, a null session (null == false is false), or an ad playing, nothing is tracked.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        mediaItem?.requestMetadata?.extras?.getString(VIDEO_ID_METADATA_KEY)?.let { videoId ->

            val isStream = mediaItem.requestMetadata?.extras?.getString(STREAM_TYPE_METADATA_KEY) != null

            val session = controller.player.value
            if (session?.isPlayingAd() == false) {
                playerEventTracker.onScreenShown(videoId, isStream)
            }
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        @Player.DiscontinuityReason reason: Int
    ) {

    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    /**
     * Deprecated overloads are overridden with empty bodies, the same as their replacements.
     */
    @Deprecated("Deprecated in Java")
    override fun onCues(cues: MutableList<Cue>) {
    }

    override fun onCues(cueGroup: CueGroup) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        @Player.PlayWhenReadyChangeReason reason: Int
    ) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    /**
     * Empty as well, so batched events trigger nothing here.
     */
    override fun onEvents(player: Player, events: Player.Events) {
    }

    companion object {
        /**
         * Read from the item's requestMetadata extras; the stream key counts only by being
         * present, and its value is never read.
         */
        const val VIDEO_ID_METADATA_KEY = "VIDEO_ID_METADATA_KEY"
        /**
         * The shared reason that pause locks with and play unlocks with, so the two calls pair up.
         */
        private const val LOCKER_REASON_FULLSCREEN_FRAGMENT_ABOVE = "LOCKER_REASON_FULLSCREEN_FRAGMENT_ABOVE"
        const val STREAM_TYPE_METADATA_KEY = "STREAM_TYPE_METADATA_KEY"
    }


}
