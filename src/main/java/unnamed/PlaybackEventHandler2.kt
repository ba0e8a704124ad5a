/*
 * EmptyProvider records an "end" event, while DefaultProvider zeroes the timer's start and elapsed
 * times and clears its stopped flag.
 */
package unnamed

class PlaybackEventHandler2(
    private val timer: TimerController,
) {

    suspend fun handle(value: ProviderBase) {
        if (value is EmptyProvider) {
            timer.repository.record("end", null)
        }
        if (value is DefaultProvider) {
            timer.startTime.set(0L)
            timer.elapsedMs.set(0L)
            timer.isStopped.set(false)
        }
    }
}
