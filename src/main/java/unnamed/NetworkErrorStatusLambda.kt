/*
 * Stores the HTTP status code of a failed network call on the feed source, then signals
 * completion.
 */
package unnamed

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException

class NetworkErrorStatusLambda(private val this_: SearchFeedSource, private val error: Throwable, private val onFinish: (Any?) -> Unit) {
    suspend operator fun invoke() {
        // Null for any error that is not a NetworkClientException or has no response or status; it
        // is stored before onFinish so the callback sees it.
        val localThrowableStatusCode = (error as? NetworkClientException)?.response?.status?.code
        this_.statusCode = localThrowableStatusCode

        onFinish(null)
    }
}
