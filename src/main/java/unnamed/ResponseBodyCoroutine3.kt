/*
 * Fetches a response body while recording a name, a timestamp and a status, which the fetch writes
 * into a shared reference, and then logs all three.
 */
package unnamed

internal object ResponseBodyCoroutine3 {
    suspend fun ResponseBodyCoroutine3(response: NetworkResponse2): Any? {
        val name = HashUtils.reportErrorAndGetName(response, "NetworkClientResponse.body() should only be called on a background thread")
        val timestamp = HashUtils.recordTimestamp(response, name)

        // fetch gets a setter bound to statusRef; whatever it stores is read back as Int? for the
        // log, so a non-Int value throws.
        val statusRef = AnimationStateRef()
        val setter = IntRefSetter(statusRef, 1)

        val body = response.fetch(setter)

        val responseLogger = ResponseLogger.instance
        ResponseLogger.log(name, timestamp, statusRef.element as Int?)

        return body
    }
}
