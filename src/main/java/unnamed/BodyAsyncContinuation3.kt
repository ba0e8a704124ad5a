/*
 * Fetches a response body while timing it, then logs the name, the timestamp and an integer
 * reported back by the fetch.
 */
package unnamed

class BodyAsyncContinuation3(private val response: NetworkResponse2) {
    suspend fun run(): Any? {
        val name = HashUtils.reportErrorAndGetName(response, "NetworkClientResponse.body() should only be called on a background thread")
        val timestamp = HashUtils.recordTimestamp(response, name)
        val holder = IntHolder()
        val setter = IntRefSetter(holder, 16)
        // The setter lets fetch write an integer into holder, which is read back afterwards as a
        // nullable Int for logging.
        val body = response.fetch(setter)
        ResponseLogger.log(name, timestamp, holder.element as Int?)
        return body
    }
}
