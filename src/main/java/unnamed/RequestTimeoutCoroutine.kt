/*
 * Timer coroutine for one HTTP request. It suspends for requestTimeout milliseconds, then builds a
 * Ktor HttpRequestTimeoutException from the request URL and the timeout configured in the
 * request's engine capability attributes. It logs at trace level and cancels the execution Job
 * with a cancellation exception that has this timeout exception as its cause. label 0 starts the
 * delay, and label 1 resumes after the delay suspended.
 */
package unnamed

import kotlin.time.DurationUnit
import kotlinx.coroutines.Job
import io.ktor.client.plugins.HttpRequestTimeoutException

@Suppress("UNCHECKED_CAST")
class RequestTimeoutCoroutine(
    internal val requestTimeout: Long?,
    internal val request: Session,
    internal val executionContext: Job,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    internal var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return RequestTimeoutCoroutine(requestTimeout, request, executionContext, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>) as RequestTimeoutCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                Exceptions.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineIntrinsics.throwOnFailure(result)
        } else {
            CoroutineIntrinsics.throwOnFailure(result)
            val timeout = StdlibHelpers.toDuration(requestTimeout, DurationUnit.MILLISECONDS)
            // Set before delay, so resuming after the wait goes straight on to building the
            // timeout exception.
            label = 1
            if (CoroutineHelpers.delay(timeout, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
        val url = request.url.buildString()
        // If the attributes lack the capability map or the timeout entry, configuredTimeout stays
        // null and the exception is built without it.
        val capabilities = request.attributes.getOrNull(EngineCapabilities.KEY) as Map<*, *>?
        val timeoutConfig = capabilities?.get(HttpTimeoutCapability) as HttpTimeoutConfig?
        val configuredTimeout = timeoutConfig?.requestTimeoutMillis
        val cause = HttpRequestTimeoutException(url, configuredTimeout, null)
        val logger = HttpTimeoutLogging.LOGGER
        if (Extensions.isTraceEnabled(logger)) {
            // Logging is skipped entirely unless trace is enabled, so the URL is not formatted for
            // nothing.
            logger.trace("Request timeout: ${request.url}")
        }
        val message = cause.message!!
        // The request is stopped by cancelling its job rather than by throwing here, so whatever
        // waits on that job sees a cancellation whose cause is the timeout exception.
        executionContext.cancel(CancellationFactory.newCancellationException(message, cause))
        return Unit
    }
}
