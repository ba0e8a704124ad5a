/*
 * Decides which scroll milestone, if any, to report after a scroll. It checks 100, 75, 50 and 25
 * percent from the highest down. It reports the first milestone whose threshold is met and whose
 * state is still UNREACHED, then stops. At most one milestone is reported per call, so a jump from
 * 0 to 80 percent reports 75 in that call. Whether 50 and 25 are reported later depends on what
 * reportScrolledPercent does with the four states it is always given.
 */
package unnamed

class ScrollMilestoneTracker(
    private val analytics: ddc,
    private val percentScrolled: zkd,
    private val stateOf100Percent: er8,
    private val onScrolledPercent: nf5,
    private val stateOf25Percent: er8,
    private val stateOf50Percent: er8,
    private val stateOf75Percent: er8
) {
    suspend fun track() {
        val scrollRange = analytics.g()
        // When analytics.g() returns zero, every check is skipped and nothing is reported.
        if (scrollRange != 0) {
            val unreached = ReachedState.UNREACHED
            // Example: at 100 percent with stateOf100Percent UNREACHED, this reports PERCENT_100
            // and returns, even if lower milestones are still unreached.
            if (percentScrolled.value.toFloat() >= 100.0f && stateOf100Percent.value == unreached) {
                PathAttributes.reportScrolledPercent(
                    onScrolledPercent,
                    stateOf25Percent,
                    stateOf50Percent,
                    stateOf75Percent,
                    stateOf100Percent,
                    ScrollPercent.PERCENT_100
                )
                return
            }
            // Reached only when the 100 check failed; at 80 percent this reports PERCENT_75 if
            // that state is UNREACHED.
            if (percentScrolled.value.toFloat() >= 75.0f && stateOf75Percent.value == unreached) {
                PathAttributes.reportScrolledPercent(
                    onScrolledPercent,
                    stateOf25Percent,
                    stateOf50Percent,
                    stateOf75Percent,
                    stateOf100Percent,
                    ScrollPercent.PERCENT_75
                )
                return
            }
            if (percentScrolled.value.toFloat() >= 50.0f && stateOf50Percent.value == unreached) {
                PathAttributes.reportScrolledPercent(
                    onScrolledPercent,
                    stateOf25Percent,
                    stateOf50Percent,
                    stateOf75Percent,
                    stateOf100Percent,
                    ScrollPercent.PERCENT_50
                )
                return
            }
            // Values below 25 fall through all four checks and report nothing.
            if (percentScrolled.value.toFloat() >= 25.0f && stateOf25Percent.value == unreached) {
                PathAttributes.reportScrolledPercent(
                    onScrolledPercent,
                    stateOf25Percent,
                    stateOf50Percent,
                    stateOf75Percent,
                    stateOf100Percent,
                    ScrollPercent.PERCENT_25
                )
                return
            }
        }
    }
}
