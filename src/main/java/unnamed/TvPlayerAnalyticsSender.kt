/*
 * On each player result, tracks the PLAYER event in the fragment's performance analytics.
 */
package unnamed

import ru.renritec.player.tv.TvPlayerFragment

internal class TvPlayerAnalyticsSender(
    val upload: TvPlayerFragment
) {
    suspend operator fun invoke(value: PlayerResult) {
        upload.performanceAnalytics.track(AnalyticsTracker.PLAYER)
    }
}
