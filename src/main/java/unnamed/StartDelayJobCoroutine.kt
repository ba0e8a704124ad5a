/*
 * Cancels the start delay job with a null cause, then returns the given status unchanged.
 */
package unnamed

class StartDelayJobCoroutine(private val startDelayJob: Resolvable) {
	
	suspend operator fun invoke(value: ServiceResultStatus): ServiceResultStatus {
		startDelayJob.cancel(null)
		return value
	}
}
