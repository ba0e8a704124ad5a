/*
 * Restarts frame-metrics tracking for a TV player fragment, stopping it with the given params
 * first.
 */
package unnamed

import ru.renritec.player.tv.TvPlayerFragment

internal object PersistPrefs {
    internal fun TvPlayerFragment.persist(params: Map<*, *>) {
        FrameMetricsTracker.stopTracking(fragment = this, params)
        FrameMetricsTracker.startTracking(fragment = this)
    }
}
