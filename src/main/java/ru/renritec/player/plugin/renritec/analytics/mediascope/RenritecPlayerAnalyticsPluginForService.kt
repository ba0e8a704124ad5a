/*
 * Turns player and media-session activity into named analytics plugin events whose arguments are
 * packed into bundles. Player callbacks and two custom session commands feed four resolvers, and
 * their callbacks come back here to send the events and to pass state on to the other resolvers.
 * Video load hands the current item to the session resolver, start tells the ads resolver, stop
 * finishes ads, and session end resets the load and start resolvers. All coroutine work runs in
 * one main-thread scope that is shared with the ads resolver.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdsPositionType
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource.PlayerEventsSource
import ru.renritec.player.plugin.renritec.analytics.mediascope.resolvers.AdsPlayingStateResolver
import ru.renritec.player.plugin.renritec.analytics.mediascope.resolvers.VideoLoadResolver
import ru.renritec.player.plugin.renritec.analytics.mediascope.resolvers.VideoStartResolver
import ru.renritec.player.plugin.renritec.analytics.mediascope.resolvers.session.SessionResolverAction
import ru.renritec.player.plugin.renritec.analytics.mediascope.resolvers.session.VideoSessionResolver

/**
 * Плагин для мерджинг плеера, задача которого посылать информацию об активности плеера через события плагина
 */
internal class RenritecPlayerAnalyticsPluginForService : MediaSessionPlayerServicePlugin(), Player.Listener {

    /**
     * Runs on the main dispatcher without re-dispatching when already on it, so launched work sees
     * player state in callback order; release cancels only its children, not the scope itself.
     */
    private val pluginScope = CoroutineScope(Dispatchers.Main.immediate)

    private val videoLoadResolver: VideoLoadResolver = VideoLoadResolver(
        onVideoLoaded = ::onVideoLoaded
    )
    private val videoStartResolver: VideoStartResolver = VideoStartResolver(
        onVideoStart = ::onVideoStarted
    )
    private val videoSessionResolver: VideoSessionResolver = VideoSessionResolver(
        onVideoStopped = ::onVideoStopped,
        onVideoSessionEnded = ::onVideoSessionEnded
    )
    private val adsPlayingStateResolver: AdsPlayingStateResolver = AdsPlayingStateResolver(
        scope = pluginScope,
        onAdPlayingStart = ::onAdPlayingStart,
        onAdPlayingFinished = ::onAdPlayingFinished
    )

    /**
     * The action strings here must match the ones in receiveCommand, or those commands never reach
     * the session resolver.
     */
    override val supportedCommands: List<SessionCommand> = listOf(
        SessionCommand("VideoWatchedTillEnd_command_analytics", Bundle.EMPTY),
        SessionCommand("VideoClosedExternally_command_analytics", Bundle.EMPTY)
    )

    /**
     * The listener and the ads resolver are hooked up only here, so no analytics events arrive
     * before init.
     */
    override fun onInit(playbackService: PlaybackService, player: MergingPlayer) {
        super.onInit(playbackService, player)
        player.addListener(this)
        adsPlayingStateResolver.init(player)
    }

    override suspend fun receiveCommand(sessionCommand: SessionCommand): SessionResult {
        // An unknown action matches no branch and still returns success.
        when (sessionCommand.customAction) {
            "VideoWatchedTillEnd_command_analytics" -> {
                videoSessionResolver.handleAction(SessionResolverAction.VideoPlayedTillEnd)
            }

            "VideoClosedExternally_command_analytics" -> {
                videoSessionResolver.handleAction(SessionResolverAction.VideoClosedExternally)
            }
        }
        return SessionResult(SessionResult.RESULT_SUCCESS)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super<Player.Listener>.onIsPlayingChanged(isPlaying)
        // Whether an ad is playing and which item is current are read from the player when the
        // callback fires, not passed in by it.
        videoStartResolver.onIsPlayingChanges(
            isPlaying = isPlaying,
            isPlayingAd = player.isPlayingAd,
            mediaItem = player.currentMediaItem
        )
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super<Player.Listener>.onMediaItemTransition(mediaItem, reason)
        // The session resolver sees the transition synchronously, before the launched load work
        // below runs.
        videoSessionResolver.handleAction(SessionResolverAction.MediaReasonUpdated(mediaItem, reason))
        // Load handling runs in the plugin scope, so release cancels it if it is still pending.
        pluginScope.launch {
            videoLoadResolver.onGetMediaItem(mediaItem)
        }
    }

    fun onAdPlayingStart(adsPositionType: AdsPositionType) {
        sendPluginEvent(
            "ad_playing_start_event_analytics",
            bundleOf("ad_position_type_arg_analytics" to adsPositionType)
        )
    }

    fun onAdPlayingFinished(adsPositionType: AdsPositionType) {
        sendPluginEvent(
            "ad_playing_finished_event_analytics",
            bundleOf("ad_position_type_arg_analytics" to adsPositionType)
        )
    }

    /**
     * Reports the player's current item, which may have moved on since the load began, and then
     * sends the loaded event with the id and stats.
     */
    private fun onVideoLoaded(videoInitialData: PlayerEventsSource.VideoInitialData) {
        videoSessionResolver.handleAction(
            SessionResolverAction.VideoLoaded(player.currentMediaItem)
        )
        sendPluginEvent(
            "video_loaded_event_analytics",
            bundleOf(
                "video_id_arg_analytics" to videoInitialData.videoId,
                "stats_list_arg_analytics" to videoInitialData.stats
            )
        )
    }

    fun onVideoStarted() {
        sendPluginEvent("video_started_event_analytics")
        adsPlayingStateResolver.onVideoStarted()
    }

    fun onVideoStopped(watchedTillEnd: Boolean) {
        sendPluginEvent(
            "video_stopped_event_analytics",
            bundleOf("watched_till_end_arg_analytics" to watchedTillEnd)
        )
        // The ads resolver hears about the finish only after the stop event has been sent.
        adsPlayingStateResolver.onVideoFinished()
    }

    fun onVideoSessionEnded() {
        sendPluginEvent("video_session_ended_event_analytics")
        // Resets the load and start resolvers so the next item begins a fresh sequence.
        videoLoadResolver.onVideoSessionEnded()
        videoStartResolver.onVideoSessionEnded()
    }

    override fun release() {
        // The listener is removed before pending jobs are cancelled, so no callback can launch new
        // work into the scope as it shuts down.
        player.removeListener(this)
        pluginScope.coroutineContext.cancelChildren()
        super.release()
    }
}
