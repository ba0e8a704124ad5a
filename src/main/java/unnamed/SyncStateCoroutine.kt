/*
 * Collects the reporter's parameters through a SendAnalyticsContinuation, then has its processor
 * resolve the reporter's event with them.
 */
package unnamed

class SyncStateCoroutine(private val reporter: EventParamsReporter) {
	
	suspend fun sync() {
		val presenter = reporter.processor
		val x = reporter.event
		val y = reporter.collectParams(SendAnalyticsContinuation(reporter))
		presenter.resolve(x, y)
	}
}
