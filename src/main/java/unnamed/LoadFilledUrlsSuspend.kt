/*
 * Loads every URL concurrently, one async child of the given scope per URL, and returns the
 * results in filledUrls order.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Параллельно грузит контент для всех заполненных URL.
 */
class LoadFilledUrlsSuspend(
    private val filledUrls: List<String>,
    private val owner: ProgramContentLoader,
    private val isFlexWidth: Boolean,
    private val isFlexHeight: Boolean,
    private val requestParams: BannerRequest
) {
    /**
     * An empty list returns an empty result at once, and a failing child makes awaitAll throw.
     */
    suspend fun run(scope: CoroutineScope): List<Any?> {
        return filledUrls.map { url ->
            scope.async {
                LoadUrlSuspend(owner, url, isFlexWidth, isFlexHeight, requestParams).run(this)
            }
        }.awaitAll()
    }
}
