/*
 * Launches one fetch per tracking URL, with its index, on the owner's scope and dispatcher, then
 * waits until every job finishes.
 */
package unnamed

import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class UrlEventDispatchCoroutine(
    private val urls: List<String>,
    private val owner: HttpFetcher,
    private val event: VastTrackingEvent,
) {
    suspend fun run() {
        urls.mapIndexed { index, url ->
            owner.scope.launch(owner.dispatcher) { UrlFetchHandler(owner, url, index, urls, event).run() }
        }.joinAll()
    }
}
