package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.showcase.data.model.resource.RtResourceResponse

/**
 * Loads the resource at [url] via fetchPage(url, skipCache) and, on the main dispatcher,
 * hands either the loaded request and resource or the failure to the result handlers,
 * passing [onFinish] along.
 */
internal suspend fun PlaylistFeedSource.fetchResource(
    url: String,
    skipCache: Boolean,
    onFinish: (Any?) -> Unit
) {
    val fetched = fetchPage(url, skipCache)
    // A failure with no throwable calls neither handler, so onFinish is never passed on.
    if (fetched is FailureResult) {
        val failureThrowable = FailureResult.exceptionOrNull(fetched)
        if (failureThrowable != null) {
            // Only the handlers run on Main; fetchPage runs in the caller's context.
            withContext(Dispatchers.Main) {
                handleResourceError(failureThrowable, onFinish)
            }
        }
    } else {
        // Any non-failure result must be a pair of FeedRequest and RtResourceResponse; anything
        // else throws ClassCastException here.
        val eventParam = fetched as EventParam<*, *>
        val feedRequest = eventParam.first as FeedRequest
        val rtResource = eventParam.second as RtResourceResponse
        withContext(Dispatchers.Main) {
            handleResource(feedRequest, rtResource, onFinish)
        }
    }
}
