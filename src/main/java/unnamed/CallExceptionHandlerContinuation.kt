/*
 * Unwraps the thrown exception, passes the result to every registered Ktor call exception handler
 * in list order, and returns it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import io.ktor.client.utils.unwrapCancellationException

suspend fun CallExceptionHandlerContinuation(callExceptionHandlers: List<Any?>, snapshot: io.ktor.client.request.HttpRequest, e: Throwable): Throwable {
    val unwrapped = e.unwrapCancellationException()
    for (handler in callExceptionHandlers) {
        // Entries of any other type are skipped, and request-aware handlers also receive the
        // request snapshot.
        when (handler) {
            is io.ktor.client.plugins.ExceptionHandlerWrapper -> handler.handler(unwrapped)
            is io.ktor.client.plugins.RequestExceptionHandlerWrapper -> handler.handler(unwrapped, snapshot)
        }
    }
    return unwrapped
}
