/*
 * Wires the old analytics system into the media-session player plugin model. On the client side it
 * builds five trackers from the shared coroutine scope, analytics manager, player events holder,
 * screen tracker and resources provider. It hands them to one client plugin together with the
 * events holder. No service-side plugin is created, so nothing is attached on the service side.
 */
package ru.renritec.player.plugin.renritec.playeroldananytics

import kotlinx.coroutines.CoroutineScope
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.analytics.screentracker.ScreenTracker
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playeroldananytics.backgroundplayback.BackgroundPlaybackWatchTimeAnalyticsTracker
import ru.renritec.player.plugin.renritec.playeroldananytics.playercontrols.PlayerControlsOldAnalyticsTracker
import ru.renritec.player.plugin.renritec.playeroldananytics.playvideo.PlayVideoAnalyticsTracker
import ru.renritec.player.plugin.renritec.playeroldananytics.playvideo.PlayerEndVideoAnalyticsTracker
import ru.renritec.player.plugin.renritec.playeroldananytics.playvideo.ProcVideoAnalyticsTracker
import ru.renritec.player.plugin.renritec.playeroldananytics.playvideo.RenritecPlayerOldAnalyticsPluginForClient

/**
 * Holds the dependencies only as constructor values; each is passed through unchanged to the
 * trackers built in createClientPlugin.
 */
class RenritecPlayerOldAnalyticsPlugin(
    val scope: CoroutineScope,
    val resourcesProvider: ResourcesProvider,
    val oldAnalyticsManager: IAnalyticsManager,
    val playerEventsHolder: RenritecPlayerEventsHolder,
    val screenTracker: ScreenTracker,
) : MediaSessionPlayerPlugin {

    /**
     * Builds a fresh set of trackers on every call, so separate client plugins never share tracker
     * instances, though they do share the scope, manager and events holder given to this class.
     */
    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        val playVideoTracker = PlayVideoAnalyticsTracker(scope, oldAnalyticsManager, playerEventsHolder, screenTracker)
        val procVideoTracker = ProcVideoAnalyticsTracker(scope, oldAnalyticsManager)
        val playerEndVideoTracker = PlayerEndVideoAnalyticsTracker(scope, oldAnalyticsManager)
        // The controls tracker is the only one given the resources provider, and the only one
        // given no scope.
        val playerControlsTracker = PlayerControlsOldAnalyticsTracker(oldAnalyticsManager, resourcesProvider)
        val backgroundPlaybackTracker = BackgroundPlaybackWatchTimeAnalyticsTracker(scope, playerEventsHolder, oldAnalyticsManager)

        return RenritecPlayerOldAnalyticsPluginForClient(
            playVideoTracker,
            procVideoTracker,
            playerEndVideoTracker,
            playerControlsTracker,
            backgroundPlaybackTracker,
            playerEventsHolder
        )
    }

    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? = null
}
