/*
 * Records the player-screen metric through the fragment's lazily supplied analytics, then calls
 * v75.a with the focus requester.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.performanceanalytics.PerformanceAnalyticsImpl
import ru.renritec.player.tv.TvPlayerFragment

class TvPlayerFocusContinuation(
    private val fragment: TvPlayerFragment,
    private val focusRequester: v75
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        (fragment.analyticsLazy.value as PerformanceAnalyticsImpl).track(PerformanceMetric.PLAYER_SCREEN)

        // This runs only after tracking returns, and the cast before it throws if the analytics is
        // another type.
        v75.a(focusRequester)
    }
}
