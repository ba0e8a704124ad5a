/*
 * Fetches a NetworkClientResponse body with timing. It gets a request name from CommonUtils2,
 * records a start timestamp, and runs fetch with a setter that fills a content-length holder. It
 * then logs the name, the start time and that length before returning the result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Executes the call to fetch the response body.
 */
internal class ResponseBodyReaderLambda(
    private val request: NetworkClientResponse
) {

    suspend fun invoke(scope: CoroutineScope): Any? {
        val threadCheckMessage =
            "NetworkClientResponse.body() should only be called on a background thread"

        val call = request
        val requestName = CommonUtils2.reportErrorAndGetName(
            call,
            threadCheckMessage
        )
        val startTimeMillis = CommonUtils2.recordTimestamp(call, requestName)
        val contentLength = AnimationStateRef()
        val result = call.fetch(IntRefSetter(contentLength, 2.toByte()))
        // element is cast to Int?, so a fetch that never sets it logs null.
        ResponseLogger.log(requestName, startTimeMillis, contentLength.element as Int?)

        return result
    }

}
