package unnamed

suspend fun ResponseBodyCoroutine2(receiver: NetworkClientResponse): Any? {
    // The thread check comes first, so its description is reused for timing and logging.
    val description = ResponseThreading.checkResponseThread(
        receiver,
        "NetworkClientResponse.body() should only be called on a background thread"
    )
    val startTime = ResponseThreading.startTiming(receiver, description)

    // Filled in by the fetch callback, logged after the body has been read.
    var statusCode: Int? = null
    val body = receiver.fetch { code: Int? -> statusCode = code }

    // statusCode stays null if the callback never ran.
    ResponseLogger.logResponse(description, startTime, statusCode)
    return body
}
