// Written from its caller (the phone description's favourite button reports its taps through it).
package analytics

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.player.plugin.renritec.moresubmenu.analytics.PlayerMoreSubmenuAnalyticsEvent

/** The player's button analytics, sent to the app's analytics manager. */
class AnalyticsTracker(private val analyticsManager: AnalyticsManager) {

    /** A tap on the watch-later (favourite) button of [videoId], as the player's watch-later click event. */
    fun trackFavouriteClick(videoId: String, isFavourite: Boolean) {
        analyticsManager.trackEvent(PlayerMoreSubmenuAnalyticsEvent.OnWatchLaterClicked(videoId, "", null, ContentType.VIDEO))
    }
}
