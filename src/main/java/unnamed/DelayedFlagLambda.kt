/*
 * Waits delayTime milliseconds, then logs the "10sec" timer event and sets the controller's
 * isStopped flag.
 */
package unnamed

import kotlinx.coroutines.delay

internal class DelayedFlagLambda(
    private val delayTime: Long,
    private val timerController: TimerController,
) {
    suspend operator fun invoke() {
        delay(delayTime)
        timerController.timerLogger.logTimer("10sec", null)
        timerController.isStopped.set(true)
    }
}
