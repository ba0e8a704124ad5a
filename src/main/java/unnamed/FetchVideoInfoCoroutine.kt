/*
 * Loads broadcasts for a category and video through the requester's store, passing the source URL,
 * and returns that result.
 */
package unnamed

class FetchVideoInfoCoroutine(
    private val requester: RetryingRequester,
    private val categoryId: Int,
    private val videoId: String,
    private val fromUrl: String,
    ) {
        suspend fun run() =
            requester.store.loadBroadcasts(
                categoryId = categoryId,
                videoId = videoId,
                fromUrl = fromUrl,
            )
    }
