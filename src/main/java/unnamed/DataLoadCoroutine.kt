/*
 * Suspends until the fetcher's dispatcher data flow emits, then returns that first value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class DataLoadCoroutine(private val bannersFetcher: SessionConfigFetcher) : suspend (CoroutineScope) -> Any? {

    /**
     * Throws NoSuchElementException if the flow completes without emitting.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = bannersFetcher.someDispatcher.data.first()

}
