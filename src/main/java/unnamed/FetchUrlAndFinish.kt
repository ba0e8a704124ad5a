/*
 * Fetches a url once through the data source, passes a success on to fetchPage, and reports any
 * failure to onFetchFailed on the main dispatcher.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun SearchFeedSource.fetchUrlAndFinish(
    url: String,
    onFinish: (FixedVideoHeightConfig) -> Unit,
) {
    // Cancellation is rethrown so the coroutine still stops, instead of the cancellation being
    // reported as a failed fetch.
    val result = try {
        Result.success(dataSource.fetchOnce { fetchUrlRequest(url) })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result.onSuccess { fetchPage(it, onFinish) }
    val error = result.exceptionOrNull() ?: return
    withContext(Dispatchers.Main) {
        onFetchFailed(error, onFinish)
    }
}
