/*
 * Logs an HTTP response body through the call's logger unless the level is NONE or the call
 * carries the disable-logging attribute.
 */
package unnamed

class ResponseBodyLogger(private val level: io.ktor.client.plugins.logging.LogLevel) {
    suspend operator fun invoke(response: io.ktor.client.statement.HttpResponse) {
        if (level != io.ktor.client.plugins.logging.LogLevel.NONE) {
            if (response.call.attributes.contains(HttpLoggingKeys.disableLogging)) {
                return
            }
            // The call must already hold a RequestResponseLogger under this key, or the cast
            // fails.
            val logger: RequestResponseLogger = response.call.attributes.get(HttpLoggingKeys.callLogger) as RequestResponseLogger
            val builder = StringBuilder()
            @Suppress("TooGenericExceptionCaught")
            try {
                val contentType = response.headers["Content-Type"]?.toContentType()
                CharsetUtil.appendBody(builder, contentType, response.body)
            } catch (_: Throwable) {
            } finally {
                // Runs in finally, so the body text gathered so far is logged and flushed even
                // when reading the body failed; it is empty if nothing was read.
                logger.logResultBody(builder.toString().trim())
                logger.flushResponse()
            }
        }
    }
}
