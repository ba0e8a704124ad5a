/*
 * Loads a URL through the resource repository and records the outcome in a performance trace.
 * First it sets the request listener's screen from the URL prefix. The loaded response goes to
 * handleResponse on the main dispatcher, and a failure goes to handleFailure.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.showcase.data.model.resource.RtResourceResponse

/**
 * Loads the resource behind [url] and reports the outcome to the performance analytics.
 */
internal suspend fun FeedPageLoader.clientLoad(
    url: String, skipCache: Boolean, onFinish: () -> Unit
) {
    // URLs matching neither prefix leave the listener's screen unchanged.
    when {
        url.startsWith("tab_main_recommend") -> {
            requestListener.setScreen(
                tab.id.toString(),
                true,
                skipCache
            )
        }
        url.startsWith("search/video") -> {
            searchScreen.value
            requestListener.setScreen(
                "",
                false,
                skipCache
            )
        }
    }
    performanceTrace.value.startTrace(traceType)
    // Query params are appended to the URL before loading, and the trace started above covers this
    // call.
    val result = resourceRepository.load(
        url.appendParams(queryParams),
        skipCache,
        extended
    )
    result.onSuccess { response: RtResourceResponse ->
        performanceTrace.value.logEvent(
            traceType,
            mapOf(
                "tag" to "NoInlineSourceLoader",
                "result" to "success"
            )
        )
        withContext(Dispatchers.Main) { handleResponse(response, url, onFinish) }
    }.onFailure { failure ->
        performanceTrace.value.logEvent(
            traceType,
            mapOf(
                "tag" to "NoInlineSourceLoader",
                "result" to "failure"
            )
        )
        // Unlike success, the failure handler runs in the caller's context, not on Main.
        handleFailure(failure, onFinish)
    }
}
