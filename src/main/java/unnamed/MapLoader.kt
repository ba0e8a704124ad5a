/*
 * Hands the given map to the reporter's parameter collection.
 */
package unnamed

class MapLoader(private val reporter: EventParamsReporter2) {
    suspend operator fun invoke(key: Map<*, *>) {
        reporter.collectParams(key)
    }
}
