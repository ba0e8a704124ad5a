@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import io.ktor.client.utils.unwrapCancellationException

/**
 * Unwraps the throwable, passes it with the [ScopeSnapshot] to the call exception handlers
 * and returns the unwrapped throwable.
 */
internal class CallExceptionHandlersLambda(
    private val callExceptionHandlers: List<Any>
) {

    /**
     * Handlers get the unwrapped throwable, and that same instance is returned to the caller.
     */
    suspend fun invoke(scopeSnapshot: io.ktor.client.request.HttpRequest, rawThrowable: Throwable): Throwable {
        val transformedThrowable = rawThrowable.unwrapCancellationException()

        // Pass the transformed throwable and the scopeSnapshot to each handler
        for (handler in callExceptionHandlers) {
            when (handler) {
                is io.ktor.client.plugins.ExceptionHandlerWrapper -> handler.handler(transformedThrowable)
                is io.ktor.client.plugins.RequestExceptionHandlerWrapper -> handler.handler(transformedThrowable, scopeSnapshot)
            }
        }

        return transformedThrowable
    }

}
