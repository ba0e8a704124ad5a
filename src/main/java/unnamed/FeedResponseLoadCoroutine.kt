/*
 * Fetches the feed for a content URL through the builder's loader and reads the feed response on
 * the Default dispatcher. Any failure yields null, except cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.showcase.data.model.RtFeedResponse

class FeedResponseLoadCoroutine(
    private val builder: SearchResultsBuilder,
    private val contentUrl: String,
) {

    /** @return null for load error */
    suspend operator fun invoke(): RtFeedResponse? {
        return try {
            builder.loader
                .fetch(TaggedInvoker(contentUrl, builder))
                .let { responseBody ->
                    withContext(Dispatchers.Default) {
                        responseBody.feedResponse
                    }
                }
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates to the caller instead of being reported as a
            // load error.
            throw e
        } catch (e: Throwable) {
            null
        }
    }
}
