/*
 * Loads the owner's items one at a time from startIndex and checks for cancellation before each.
 * It then cancels the given scope and sends LoadingCompleted on the owner's events.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive

class PagedItemsLoader(
    private val owner: VastAdGroupLoader,
    private val startIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val scope = coroutineScope
        // Loads the items from startIndex on; a failure stops the loop.
        try {
            LoggerProvider.logger()
            var i = startIndex
            // The size is read once, so items appended during the loop are not loaded.
            val size = owner.items.size
            while (i < size) {
                // The CancellationException thrown here is caught by the Throwable handler below,
                // so loading simply stops.
                scope.coroutineContext.ensureActive()
                val item = owner.items[i] as AdItem
                owner.loadItem(i, item)
                i++
            }
        } catch (th: Throwable) {
            LoggerProvider.logger()
            th.toString()
        }
        LoggerProvider.logger()
        scope.cancel(null)
        owner.events.send(LoadingCompleted())
    }
}
