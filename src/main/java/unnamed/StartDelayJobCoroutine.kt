package unnamed

class StartDelayJobCoroutine(private val startDelayJob: Resolvable) {
	
	/**
	 * Cancels the start delay job, then returns value unchanged.
	 */
	suspend operator fun invoke(value: ServiceResultStatus): ServiceResultStatus {
		(startDelayJob as ActiveJob).cancel(null)
		return value
	}
}
