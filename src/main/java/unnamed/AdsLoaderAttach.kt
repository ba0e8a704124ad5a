/*
 * Attaches the ads loader controller to the given session manager.
 */
package unnamed

class AdsLoaderAttach(
    private val newAdsLoader: AdsLoaderController,
    private val sessionManager: SessionManager2,
) {
    suspend fun run() {
        newAdsLoader.attach(sessionManager)
    }
}
