/*
 * Suspends until cancelled and never resumes the continuation, so the declared Nothing return type
 * holds. It starts the scope's callback source and stores a ConditionalDispatcher, built over that
 * holder and its source, as the holder's pending value. On cancellation, a
 * SessionCancellationHandler built from the session manager and scope takes over.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

class ChannelCollectorRunner(private val scope: ViewLifecycleCoroutineScope) {

    suspend operator fun invoke(inputSessionManager: InputSessionManager): Nothing =
        suspendCancellableCoroutine { continuation ->
            val callbackHolder = scope.callbackHolder
            callbackHolder.source.start()
            val conditionalDispatcher = ConditionalDispatcher(
                callbackHolder,
                callbackHolder.source
            )
            callbackHolder.pending.set(conditionalDispatcher)
            continuation.invokeOnCancellation(SessionCancellationHandler(inputSessionManager, scope))
        }
}
