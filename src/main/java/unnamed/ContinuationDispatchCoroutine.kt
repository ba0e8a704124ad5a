/*
 * Stores a SwitchingContinuation, built from the continuation source and the given scope, into the
 * repository's cached state, then calls ErrorLogger.logError.
 */
package unnamed

class ContinuationDispatchCoroutine(
	private val repository: ExperimentsRepository,
	private val continuation: ContinuationSource,
) {
	
	suspend fun dispatch(scope: CoroutineScope) {
		repository.cachedState.update(SwitchingContinuation(continuation, scope, 0.toByte()))
		ErrorLogger.logError()
	}
}
