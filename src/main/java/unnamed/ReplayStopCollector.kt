/*
 * Maps a subscription count to sharing commands: any subscriber starts sharing at once. With no
 * subscribers, it waits startDelay, then stops sharing and clears the replay cache.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class ReplayStopCollector(
    private val range: TimeRange,
) {
    suspend operator fun invoke(
        collector: FlowCollector<SharingCommand>,
        subscriptionCount: Int,
    ) {
        if (subscriptionCount > 0) {
            collector.emit(SharingCommand.START)
        } else {
            delay(range.startDelay)
            // A non-positive stopDelay skips the plain STOP and resets at once.
            if (range.stopDelay > 0) {
                collector.emit(SharingCommand.STOP)

                delay(range.stopDelay)
            }
            collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
