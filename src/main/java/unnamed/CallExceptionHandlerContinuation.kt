package unnamed

import io.ktor.client.utils.unwrapCancellationException

suspend fun CallExceptionHandlerContinuation(callExceptionHandlers: List<Any?>, snapshot: io.ktor.client.request.HttpRequest, e: Throwable): Throwable {
    // The handlers and the caller both get the unwrapped throwable, not the original e.
    val unwrapped = e.unwrapCancellationException()
    ExceptionHandlers.invokeHandlers(callExceptionHandlers, unwrapped, snapshot)
    return unwrapped
}
