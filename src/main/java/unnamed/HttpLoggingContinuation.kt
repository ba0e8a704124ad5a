/*
 * Logs an HTTP client response's headers from a response hook, then lets the response pipeline
 * continue. invoke builds a fresh instance for each call and binds the hook context and the
 * response before it runs invokeSuspend. The per-call logger stored in the call attributes
 * collects the header text. Its header monitor is completed in a finally block, whether proceeding
 * succeeds or throws. The response log is closed here only on failure or when the level does not
 * include bodies.
 */
package unnamed

import kotlin.coroutines.Continuation

class HttpLoggingContinuation(
    private val level: io.ktor.client.plugins.logging.LogLevel,
    private val sanitizedHeaders: List<Any>,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
    private lateinit var context: ResponseHookContext
    private lateinit var response: io.ktor.client.statement.HttpResponse

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val lambda = HttpLoggingContinuation(level, sanitizedHeaders, p3 as Continuation<Any?>)
        lambda.context = p1 as ResponseHookContext
        lambda.response = p2 as io.ktor.client.statement.HttpResponse
        return lambda.invokeSuspend(Unit)
    }

    override suspend fun invokeSuspend(result: Any): Any {
        // Returns before any logging when the level is NONE or the call carries the disable
        // attribute, so the logger lookup below never runs for such calls.
        if (level == io.ktor.client.plugins.logging.LogLevel.NONE || response.call.attributes.contains(DisableLoggingKey)) {
            return Unit
        }
        val callLogger = response.call.attributes.get(ClientCallLoggerKey) as CallLogger
        val header = StringBuilder()
        var failed = false
        try {
            // Headers are written before proceeding, so they land in the log even if a later
            // pipeline stage throws.
            logResponseHeader(header, response.call.response, level, sanitizedHeaders)
            context.pipeline.proceed()
        } catch (cause: Throwable) {
            logResponseException(level, header, response.call.request, cause)
            failed = true
            throw cause
        } finally {
            callLogger.responseLog.append(header.toString().trim()).append('\n')
            callLogger.responseHeaderMonitor.complete()
            // The response log stays open while the body is still to be logged.
            if (failed || !level.body) {
                callLogger.closeResponseLog()
            }
        }
        return Unit
    }
}
