/*
 * Fetches a response body with timing. It reports a thread error and gets a method name, stamps a
 * start time, fetches, then logs the name, start and the value that fetch reports back.
 */
package unnamed

private class LoggedResponseBodyCall(
    private val response: NetworkResponse2
) : SuspendFunction0<Any?> {

    override suspend fun invoke(): Any? {
        val method = CommonUtils2.reportErrorAndGetName(
            response,
            "NetworkClientResponse.body() should only be called on a background thread"
        )
        val start = CommonUtils2.recordTimestamp(response, method)
        var extra: Int? = null
        val body = response.fetch { extra = it }
        ResponseLogger.logger
        ResponseLogger.log(method, start, extra)
        return body
    }
}
