/*
 * Checks endpoints in packs of three and returns the results grouped by pack. Checks within a pack
 * run concurrently in the given scope. The next pack starts only after awaitAll returns for the
 * previous one, and that call rethrows the first failure. checkEndpoint receives the callback and
 * the shared results map.
 */
package unnamed

import com.velvinex.commontestlib.availability.HostAvailabilityResultMp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class EndpointAvailabilityCheck(
    private val endpoints: List<String>,
    private val hostChecker: HostChecker,
    private val maxTimeout: Long,
    private val onEndpointResult: (BannerEndpoint) -> Unit,
    private val results: MutableMap<String, HostAvailabilityResultMp>,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): List<List<HostAvailabilityResultMp>> {
        return endpoints
            .chunked(3)
            .map { endpointsPack ->
                endpointsPack
                    .map {
                        coroutineScope.async {
                            checkEndpoint(hostChecker, it, maxTimeout, onEndpointResult, results)
                        }
                    }
                    .awaitAll()
            }
    }
}
