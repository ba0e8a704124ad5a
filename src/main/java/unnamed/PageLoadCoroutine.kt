package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches [url] through the loader's remote loader and hands a successful response to
 * [PagedResourceLoader.loadNextPage]. A failure is passed to [NetworkErrorCodeCoroutine]
 * on the main dispatcher; cancellation is rethrown.
 */
class PageLoadCoroutine(
    private val loader: PagedResourceLoader,
    private val url: String,
    private val onFinish: (NetworkResponse2) -> Unit,
) {
    suspend operator fun invoke() {
        val result =
            try {
                Result.success(loader.remoteLoader.fetch(url, loader) as NetworkResponse2)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
        result.onSuccess { loader.loadNextPage(it, onFinish) }
        // Success returns here; only a failure switches to the main dispatcher for error handling.
        val error = result.exceptionOrNull() ?: return
        withContext(Dispatchers.Main) {
            NetworkErrorCodeCoroutine(
                loader,
                error,
                onFinish,
            )()
        }
    }
}
