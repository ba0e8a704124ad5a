/*
 * Turns the callback-based RtNetworkExecutor into suspending calls. The coroutine suspends until
 * the listener reports success or error, and resumes with the response in both cases. Callers must
 * therefore inspect the returned response instead of catching an exception.
 */
package ru.renritec.videouploader.info.data.utils

import kotlinx.coroutines.suspendCancellableCoroutine
import ru.renritec.multiplatform.core.utils.coroutines.resumeIfActive
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse

/**
 * Passes false, so cancelling the calling coroutine leaves the underlying network request running.
 */
suspend fun <T: BaseResponse> RtNetworkExecutor.executeSuspended(request: BaseRequest<T>): T =
    executeCancellableSuspended(request, false)

suspend fun <T: BaseResponse> RtNetworkExecutor.executeCancellableSuspended(
    request: BaseRequest<T>,
    cancellableRequest: Boolean
): T = suspendCancellableCoroutine { cancellableContinuation ->
    val requestId = execute(request, object: AbstractRequestListener<T>() {
        override fun onSuccess(successResponse: T) {
            cancellableContinuation.resumeIfActive(successResponse)
        }

        override fun onError(response: T) {
            cancellableContinuation.resumeIfActive(response)
        }
    })
    // The executor's request is cancelled only when cancellableRequest is true, using the id
    // returned by execute.
    cancellableContinuation.invokeOnCancellation {
        if (cancellableRequest) {
            cancelRequest(requestId)
        }
    }
}
