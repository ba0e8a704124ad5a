/*
 * A TV end screen restart view model. On click it logs a replay analytics event with the current
 * playlist id and sends a restart event through the events holder. It then runs the base restart
 * and hides the end screen, marking the hide as coming from the restart button.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.ui

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.endscreen.analytics.PlayerEndScreenAnalyticsTracker
import ru.renritec.player.plugin.renritec.tv.endscreen.client.VideoEndScreenClientPlugin
import ru.renritec.player.ui.restart.common.viewmodel.RestartViewModel

internal class RestartButtonViewModel(
    player: MediaSessionPlayer,
    analyticsManager: AnalyticsManager,
    internal val eventsHolder: RenritecPlayerEventsHolder,
    private val playlistStore: PlaylistStore,
) : RestartViewModel(player) {

    /**
     * The plugin is looked up once at construction, and the first match wins. If none is attached,
     * construction throws IllegalStateException, so the plugin must be on the player first.
     */
    private val endScreenPlugin: VideoEndScreenClientPlugin =
        player.plugins.filterIsInstance<VideoEndScreenClientPlugin>()
            .firstOrNull()
            ?: throw IllegalStateException("${VideoEndScreenClientPlugin::class.java} plugin not attached to the player")

    /**
     * The tracker is built lazily on first use, so a view model that is never clicked never
     * creates it.
     */
    internal val playerEndScreenAnalyticsTracker: PlayerEndScreenAnalyticsTracker by lazy {
        PlayerEndScreenAnalyticsTracker(player, analyticsManager, eventsHolder)
    }

    override fun onClick() {
        // If the selection has no playlist id, null is passed to the tracker.
        playerEndScreenAnalyticsTracker.trackOnReplayClicked(
            playlistStore.state.value.selection.playlistId?.id
        )
        eventsHolder.sendEventToPlayer(RenritecPlayerEvent.EndScreenRestartButtonClicked)
        super.onClick()
        endScreenPlugin.hideEndScreen(isFromRestartButton = true)
    }
}
