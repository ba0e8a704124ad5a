/*
 * Turns each playback FilterState into at most one progress-milestone event for upstream. Position
 * and duration go to bitrateEstimator as a ProgressSample, and the played percentage picks a
 * milestone.
 */
package unnamed

class QualitySelector(
    private val upstream: FlowCollector2,
    private val bitrateEstimator: PlayerAdsTracker,
) : FlowCollector2 {
    override suspend fun collect(o: Any?) {
        val t = (o as FilterState)
        // Without a known duration there is no progress to report.
        val c = t.duration ?: return
        val tileSize = c.rawValue

        val measuredSpeedBps = Dispatchers2.toMillis(t.position)
        val requiredBitrateBps = Dispatchers2.toMillis(tileSize)
        val measuredBitrate = ProgressSample(
            measuredSpeedBps,
            requiredBitrateBps
        )
        bitrateEstimator.trackProgress(measuredBitrate)

        val stats = bitrateEstimator.milestones
        // Integer percentage of the duration played: position 30000 ms of 100000 ms gives 30.
        val sizePercent = (measuredSpeedBps * 100 / requiredBitrateBps).toInt()
        // The highest milestone already passed, unless it was reached before.
        val requestQuality = ProgressMilestone
            .entries
            .filter { it.percent() <= sizePercent }
            .lastOrNull()
        // If the last matching milestone is already in reached, nothing is emitted, even when an
        // earlier milestone was never reached.
        val newQuality = requestQuality?.takeUnless {
            stats.reached.contains(it)
        }
            ?.event()
        if (newQuality != null) {
            upstream.collect(newQuality)
        }
    }


}
