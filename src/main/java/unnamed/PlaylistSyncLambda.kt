/*
 * Clears the stored value for every resolver URL, then publishes the result; with no URLs it only
 * publishes.
 */
package unnamed

class PlaylistSyncLambda(private val resolver: PlaylistResolver) {
    suspend operator fun invoke() {
        for (url in resolver.urls) {
            resolver.repository.clearValue(url)
        }
        resolver.publishResult()
    }
}
