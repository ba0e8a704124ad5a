/*
 * Maps every search result concurrently, with one async child per result in the receiver scope,
 * and waits for them all.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ru.renritec.app.network.response.RtSearchResourceResult

private suspend fun CoroutineScope.searchResults(
    results: List<RtSearchResourceResult>,
    inputRegion: SearchFeedSource,
    calculatedStyle: ResourceItem,
    innerProd: Int?,
): List<Any?> {
    // The list keeps input order; awaitAll throws as soon as any mapping fails.
    return results.map {
        async {
            inputRegion.mapResult(it, calculatedStyle, innerProd)
        }
    }.awaitAll()
}
