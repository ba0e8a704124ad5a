/*
 * Runs LoadStoredMap through the reporter and resolves the reporter's event against the resulting
 * map.
 */
package unnamed

class LoadAndStoreMapCoroutine(private val reporter: EventReporter) {
    suspend fun run() {
        reporter.config.resolve(reporter.event, reporter.execute(LoadStoredMap(reporter, null)) as Map<String, Any?>)
    }
}
