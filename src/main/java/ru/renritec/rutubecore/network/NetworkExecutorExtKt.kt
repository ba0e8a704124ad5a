/*
 * Bridges the callback-based RtNetworkExecutor to coroutines and Flow. The suspend function passes
 * execute a listener that resumes the continuation from both onSuccess and onError, so callers get
 * error responses as ordinary return values rather than exceptions. When cancellableRequest is
 * true, cancelling the coroutine cancels the request by the id that execute returned.
 * executeAsFlow wraps one call in a cold flow.
 */
package ru.renritec.rutubecore.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.renritec.multiplatform.core.utils.coroutines.resumeIfActive
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse

/**
 * Executes [request] and resumes with its response, both on success and on error.
 * When [cancellableRequest] is set, cancelling the coroutine also cancels the network request.
 */
suspend fun <T : BaseResponse> RtNetworkExecutor.executeCancellableSuspended(
    request: BaseRequest<T>,
    cancellableRequest: Boolean = true
): T {
    return suspendCancellableCoroutine { continuation ->
        val resultRequestId = execute(
            request,
            object : AbstractRequestListener<T>() {
                override fun onSuccess(successResponse: T) {
                    continuation.resumeIfActive(successResponse)
                }

                override fun onError(response: T) {
                    continuation.resumeIfActive(response)
                }
            }
        )
        // This is registered after execute returns, so resultRequestId already holds the id that
        // cancelRequest needs.
        continuation.invokeOnCancellation {
            if (cancellableRequest) {
                cancelRequest(resultRequestId)
            }
        }
    }
}

fun RtNetworkExecutor.executeAsFlow(request: BaseRequest<BaseResponse>): Flow<BaseResponse> = flow {
    // Each collection starts a new request and emits exactly one response; cancelling the
    // collector cancels the request because cancellableRequest defaults to true.
    emit(executeCancellableSuspended(request))
}
