/*
 * Fetches the response body, capturing the status code through fetch's callback, and records
 * timing under the name returned by the error report.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ResponseBodyReader4(
    private val response: NetworkClientResponse
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val reason = response.reportErrorAndGetName("NetworkClientResponse.body() should only be called on a background thread")
        val timestamp = response.recordTimestamp(reason)
        // Stays null if fetch never calls the callback.
        var statusCode: Int? = null

        val result = response.fetch { code ->
            statusCode = code
        }

        RequestTimings.record(reason, timestamp, statusCode)
        return result
    }
}
