/*
 * Handles a value of type Nothing?, which can only be null, by reading the content store from the
 * given resources.
 */
package unnamed

class PendingStateCollector(
    private val resources: ContentResources,
) : suspend (Nothing?) -> Unit {

    override suspend fun invoke(value: Nothing?) {
        val contentStore = resources.contentStore
        // This path always fails.
        throw NullPointerException()
    }
}
