package unnamed

class ReleaseOnFailureBlock(private val viewModelProvider: ReleaseHost) {
	suspend operator fun invoke(flowCollector: ReleaseScope, event: ReleaseEvent) {
		try {
			// Every Throwable, including cancellation, triggers the cleanup, and only when
			// awaiting the release fails.
			flowCollector.awaitRelease()
		} catch (e: Throwable) {
			// Release the target and hand the host's job over before rethrowing
			val viewModelScope = viewModelProvider.viewModelScope
			(flowCollector.target as ReleaseTarget).release()
			CoreUtils.resumeInvoke((viewModelScope.coroutineContext as ScopeContext).get(ContextKeys.job))
			throw e
		}
	}
}
