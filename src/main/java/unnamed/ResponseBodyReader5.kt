/*
 * Fetches the body through a setter that stores the status, then logs the read with the request
 * name, start time and that status.
 */
package unnamed

suspend fun HttpRequestBase.responseBodyReader5(): Any? {
    // Also returns the request name used for timing and logging.
    val requestName = CommonUtils2.reportErrorAndGetName(this, "NetworkClientResponse.body() should only be called on a background thread")
    val startTime = CommonUtils2.recordTimestamp(this, requestName)
    val statusRef = AnimationStateRef()
    val statusSetter = IntRefSetter(statusRef, 15)
    val body = fetch(statusSetter)
    val logger = ResponseLogger.lazyLogger
    ResponseLogger.logBodyRead(requestName, startTime, statusRef.element as Int?)
    return body
}
