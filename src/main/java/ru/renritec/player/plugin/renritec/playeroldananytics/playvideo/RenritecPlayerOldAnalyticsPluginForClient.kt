/*
 * Connects a media session player to several analytics trackers by acting as a client plugin and
 * as a Media3 Player.Listener. onInit registers this object as a listener, binds the trackers that
 * need the player, and starts collecting the shared player event stream. Later Media3 callbacks
 * are fanned out to the trackers that care about each one. Callback arguments the trackers do not
 * take, such as the transition reason, are dropped. startVideo is the only direct entry point for
 * the client.
 */
package ru.renritec.player.plugin.renritec.playeroldananytics.playvideo

import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder as PlayerEventsHolder
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.multiplatform.shared.video.entity.StartVideoSource
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playeroldananytics.backgroundplayback.BackgroundPlaybackWatchTimeAnalyticsTracker
import ru.renritec.player.plugin.renritec.playeroldananytics.playercontrols.PlayerControlsOldAnalyticsTracker

class RenritecPlayerOldAnalyticsPluginForClient internal constructor(
    private val playVideoAnalyticsTracker: PlayVideoAnalyticsTracker,
    private val procVideoAnalyticsTracker: ProcVideoAnalyticsTracker,
    private val playerEndVideoAnalyticsTracker: PlayerEndVideoAnalyticsTracker,
    private val playerControlsOldAnalyticsTracker: PlayerControlsOldAnalyticsTracker,
    private val backgroundPlaybackWatchTimeAnalyticsTracker: BackgroundPlaybackWatchTimeAnalyticsTracker,
    private val playerEventsHolder: PlayerEventsHolder,
) : MediaSessionPlayerClientPlugin(), androidx.media3.common.Player.Listener {

    /**
     * SupervisorJob keeps one failing event collector from cancelling the other. Main.immediate
     * runs handlers without a redispatch when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Only the playback type from the device info reaches the tracker.
     */
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        playVideoAnalyticsTracker.onDeviceInfoChanged(deviceInfo.playbackType)
    }

    override fun onInit(corePlayer: MediaSessionPlayer) {
        // super.onInit runs first, before this plugin reads player and registers itself.
        super.onInit(corePlayer)
        corePlayer.addListener(this)

        val player = player

        playVideoAnalyticsTracker.bindPlayer(player)
        backgroundPlaybackWatchTimeAnalyticsTracker.onPlayerInit()
        // Each tracker gets its own collector in the scope, so the two trackers handle each event
        // independently of each other.
        playerEventsHolder.events.collectIn(scope) { event ->
            playVideoAnalyticsTracker.handleEvent(event)
        }
        procVideoAnalyticsTracker.bindPlayer(this.player)
        playerEventsHolder.events.collectIn(scope) { event ->
            playerControlsOldAnalyticsTracker.handleEvent(event, this.player)
        }
    }

    /**
     * The source is passed through as is and may be null.
     */
    fun startVideo(source: StartVideoSource?) {
        playVideoAnalyticsTracker.startVideo(source)
    }

    /**
     * One playing-state change goes to both the processing tracker and the background watch-time
     * tracker.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        procVideoAnalyticsTracker.onIsPlayingChanged(isPlaying)
        backgroundPlaybackWatchTimeAnalyticsTracker.onIsPlayingChanged(isPlaying)
    }

    /**
     * Both trackers are notified on every transition, whatever the new item or the reason.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        playVideoAnalyticsTracker.onMediaItemTransition()
        procVideoAnalyticsTracker.onMediaItemTransition()
    }

    /**
     * Only the background watch-time tracker receives playback state changes.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        backgroundPlaybackWatchTimeAnalyticsTracker.onPlaybackStateChanged(playbackState)
    }
}
