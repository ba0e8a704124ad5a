/*
 * Reads the response body and logs the URL, a timestamp and the status code. The code comes from
 * readBody's callback and stays null if that callback never fires.
 */
package unnamed

class ResponseBodyReader(private val response: NetworkClientResponse) {
    suspend operator fun invoke(): Any? {
        val url = CommonUtils2.reportErrorAndGetName(
            response,
            "NetworkClientResponse.body() should only be called on a background thread"
        )
        val timestamp = CommonUtils2.recordTimestamp(response, url)
        var statusCode: Int? = null
        val result = response.readBody { code -> statusCode = code }
        ResponseLogger.logResponse(url, timestamp, statusCode)
        return result
    }
}
