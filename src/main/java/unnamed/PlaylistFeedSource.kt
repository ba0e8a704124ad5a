// The playlist feed source that ResourceFetchContinuation and NetworkErrorCoroutine work on; written from those callers.
package unnamed

import ru.renritec.showcase.data.model.resource.RtResourceResponse

abstract class PlaylistFeedSource {
    /** The HTTP code of the last failed load, or null when the failure had no response. */
    var lastErrorCode: Int? = null

    /** Loads the page at [url]: a [FailureResult] or a pair of [FeedRequest] and [RtResourceResponse]. */
    abstract suspend fun fetchPage(url: String, skipCache: Boolean): Any

    abstract fun handleResourceError(error: Throwable, onFinish: (Any?) -> Unit)

    abstract fun handleResource(request: FeedRequest, resource: RtResourceResponse, onFinish: (Any?) -> Unit)
}
