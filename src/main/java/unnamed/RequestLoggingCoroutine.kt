/*
 * Decides whether an HTTP call is logged, logs the request if so and continues the chain,
 * reporting the request headers when the call fails and then rethrowing.
 */
package unnamed

public suspend fun RequestLoggingCoroutine(
    filters: List<OneArgFunction>,
    logger: HttpLogger,
    level: HttpLogLevel,
    sanitizedHeaders: List<Any>,
    chain: CallChain,
    call: Session,
) {
    val skipLoggingKey = LoggingPlugin.disableLoggingKey
    // The request is logged when there are no filters or at least one filter accepts it.
    val shouldLog = filters.isEmpty() || filters.any { it.invoke(call) }

    if (!shouldLog) {
        // Tags the call with the skip key and returns without logging or proceeding.
        call.caseInsensitiveKeyValueStore[skipLoggingKey] = Unit
        return
    }

    try {
        // A failure while logging is swallowed, so the chain then proceeds with the unlogged call.
        val loggedCall = try {
            LoggingPlugin.logRequest(logger, level, sanitizedHeaders, call)
        } catch (e: Throwable) {
            null
        }
        chain.next.proceed(loggedCall ?: call.call)
    } catch (cause: Throwable) {
        // Failure output appears only when the level is enabled; headers are copied from the
        // call's store.
        if (level.isEnabled) {
            val headersBuilder = wef()
            call.store.let { HeadersUtils.appendAll(headersBuilder, it) }
            val headers = headersBuilder.b()
            logger.log(
                "REQUEST $headers failed with exception: $cause"
            )
        }
        throw cause
    }
}
