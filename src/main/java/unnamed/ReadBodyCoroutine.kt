/*
 * Reads a response body: checks the calling thread, takes a call tag and start time, and fetches
 * while a setter records the status, then logs tag, time and status.
 */
package unnamed

suspend fun readBodyCoroutine(response: NetworkResponse2): Any? {
    val asyncExecutorKey = "NetworkClientResponse.body() should only be called on a background thread"
    val callTag = response.requireBackgroundThread(asyncExecutorKey)
    val startTime = response.startTimestamp(callTag)
    val statusHolder = IntHolder()
    val statusSetter = IntRefSetter(statusHolder, 0)
    val body = response.fetch(statusSetter)
    ResponseLogger.logResponse(callTag, startTime, statusHolder.element as Int?)
    return body
}
