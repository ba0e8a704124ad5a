/*
 * Waits the scheduled interval in milliseconds through DelayHelper, then calls the owner's
 * performRefresh.
 */
package unnamed

class DelayedRefreshJob(
    private val scheduledIntervalToNextUpdateMs: Long,
    private val owner: RefreshScheduler
) {
    suspend operator fun invoke() {
        DelayHelper.delay(scheduledIntervalToNextUpdateMs)
        owner.performRefresh()
    }
}
