package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads an inline-source page: starts the performance trace, fetches [url] and hands a
 * successful response to [SinglePageInlineSourceLoader.loadSinglePage]. A failure is
 * reported to performance analytics and then passed to [QuestionCoroutine] on the main
 * dispatcher; cancellation is rethrown.
 */
class InlineSourceLoadCoroutine(
    private val loader: SinglePageInlineSourceLoader,
    private val url: String,
    private val onLoad: (NetworkResponse2) -> Unit,
) {
    suspend operator fun invoke() {
        val response =
            try {
                // Starting the trace inside try sends its own failure down the failure path too.
                loader.analyticsLazy.value.startTrace(loader.analyticsScope)
                Result.success(loader.remoteLoader.fetch(url, loader) as NetworkResponse2)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
        response.onSuccess { loader.loadSinglePage(it, onLoad) }
        val error = response.exceptionOrNull() ?: return
        // Only failures stop the trace here, tagged with this loader's name.
        loader.analyticsLazy.value.stopTrace(
            loader.analyticsScope,
            mapOf("tag" to "SinglePageInlineSourceLoader", "result" to "failure"),
        )
        withContext(Dispatchers.Main) {
            QuestionCoroutine(loader, error, onLoad)()
        }
    }
}
