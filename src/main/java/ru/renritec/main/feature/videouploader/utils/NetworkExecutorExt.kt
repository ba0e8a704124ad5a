/*
 * Bridges the executor's callback API to a suspend call: it starts the request, resumes the
 * coroutine from either listener callback, and cancels the request by its uid when the coroutine
 * is cancelled.
 */
package ru.renritec.main.feature.videouploader.utils

import kotlinx.coroutines.suspendCancellableCoroutine
import ru.renritec.multiplatform.core.utils.coroutines.resumeIfActive
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse

internal suspend fun <T : BaseResponse> RtNetworkExecutor.executeSuspended(
    request: BaseRequest<T>,
) = suspendCancellableCoroutine<T> { continuation ->
    val requestUid = execute(
        request,
        object : AbstractRequestListener<T>() {
            override fun onSuccess(successResponse: T) {
                continuation.resumeIfActive(successResponse)
            }

            // Error responses resume normally rather than throwing, so callers must inspect the
            // returned T for failure.
            override fun onError(response: T) {
                continuation.resumeIfActive(response)
            }
        }
    )
    continuation.invokeOnCancellation {
        cancelRequest(requestUid)
    }
}
