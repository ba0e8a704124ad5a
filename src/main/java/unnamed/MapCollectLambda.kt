/*
 * Forwards each collected map to the owner's buildParams.
 */
package unnamed

class MapCollectLambda(private val owner: EventAnalyticsTracker) : suspend (Map<String, Any?>) -> Unit {
    override suspend fun invoke(map: Map<String, Any?>) {
        owner.buildParams(map)
    }
}
