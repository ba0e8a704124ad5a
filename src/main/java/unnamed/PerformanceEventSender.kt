/*
 * Ignores the Boolean it receives and reports a PLAYER event through the fragment's lazily
 * obtained analytics, cast to PerformanceAnalyticsImpl.
 */
package unnamed

import ru.renritec.player.tv.TvPlayerFragment

class PerformanceEventSender(private val fragment: TvPlayerFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        val analytics = fragment.performanceAnalyticsLazy.value
        (analytics as ru.renritec.performanceanalytics.PerformanceAnalyticsImpl).onEvent(PerformanceEvent.PLAYER)
    }
}
