package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.video.analytics.VideoAnalyticsManager

/**
 * The player fragments' [VideoAnalyticsManager] (written from its callers, TvPlayerFragment and
 * NewPlayerFragment; the tree has no implementation): it keeps the shown video's data the fragments
 * set and clear, and emits once for each playback event the player's plugins put in the events holder.
 */
class PlayerVideoAnalyticsManager(eventsHolder: RenritecPlayerEventsHolder) : VideoAnalyticsManager {

    override var videoData: VideoAnalyticsManager.VideoData? = null

    override val events: Flow<Unit> = eventsHolder.playerEvents.map { }
}
