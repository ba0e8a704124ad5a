/*
 * Connects player plugin commands to analytics. onInit starts the handlers manager and binds both
 * event sources to the core player. After that, processCommand turns each named analytics action
 * into a call on the events source, reading its arguments from the Bundle. Dependencies come from
 * Koin and are resolved lazily on first use.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope

import android.os.Bundle
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import ru.renritec.multiplatform.shared.video.playeranalytics.PlayerHandlersManager
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdsPositionType
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.player.core.player.CorePlayer
import ru.renritec.player.core.plugin.PlayerPlugin
import ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource.PlayerEventsSource
import ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource.PlayerUiModeEventSource

class RenritecPlayerAnalyticsPluginForClient : PlayerPlugin(), KoinComponent {

    /**
     * Resolved from Koin on first access through lazy, just like the injected fields below.
     */
    private val eventsSource by lazy { get<PlayerEventsSource>() }


    private val playerHandlersManager by inject<PlayerHandlersManager>()
    private val uiModeEventSource: PlayerUiModeEventSource by inject()

    /**
     * The handlers manager is initialized first. Then the events source and the UI mode source are
     * bound to the same corePlayer.
     */
    override fun onInit(corePlayer: CorePlayer) {

        playerHandlersManager.initialize()

        eventsSource.init(corePlayer)
        uiModeEventSource.init(corePlayer)
    }

    override fun processCommand(action: String, args: Bundle) {
        // The base class sees every command first. Actions not matched below are ignored here.
        super.processCommand(action, args)
        when (action) {
            "video_started_event_analytics" -> {
                eventsSource.onVideoStarted()
            }

            "video_session_ended_event_analytics" -> {
                eventsSource.onVideoSessionEnded()
            }
            "video_loaded_event_analytics" -> {
                // getString yields null when the key is absent, and that null id is passed
                // through.
                val id = args.getString("video_id_arg_analytics")
                // A missing stats list gives null, and the non-null cast then throws.
                val videoStats = args.getSerializable("stats_list_arg_analytics") as List<PlayerStat>
                eventsSource.onVideoLoaded(id, videoStats)
            }
            "video_stopped_event_analytics" -> {
                // Defaults to false when the flag is not in the Bundle.
                val watchedTillEnd = args.getBoolean("watched_till_end_arg_analytics")
                eventsSource.onVideoStopped(watchedTillEnd)
            }
            "ad_playing_start_event_analytics" -> {
                val positionType =
                    args.getSerializable("ad_position_type_arg_analytics") as AdsPositionType
                eventsSource.onAdPlayingStarted(positionType)
            }
            "ad_playing_finished_event_analytics" -> {
                val positionType =
                    args.getSerializable("ad_position_type_arg_analytics") as AdsPositionType
                eventsSource.onAdPlayingFinished(positionType)
            }
        }
    }

    /**
     * Lists exactly the six actions that the when in processCommand handles. Keep the two in step.
     */
    override fun customCommandsSupported(): List<String> {
        return listOf(
            "video_loaded_event_analytics",
            "video_started_event_analytics",
            "video_stopped_event_analytics",
            "video_session_ended_event_analytics",
            "ad_playing_start_event_analytics",
            "ad_playing_finished_event_analytics",

            )
    }

}
