/*
 * Turns the callback-based RtNetworkExecutor into a suspend call: the caller waits until the
 * listener fires. It then resumes with the parsed response on success, or with null on error.
 */
package ru.renritec.app.network

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse

suspend fun <T : BaseResponse> RtNetworkExecutor.executeSuspended(request: BaseRequest<T>): T? {
    return suspendCoroutine { cont ->
        val rtRequestListener = object : AbstractRequestListener<T>() {
            override fun onSuccess(successResponse: T) = cont.resume(successResponse)
            // The error response is dropped, so callers see only null.
            override fun onError(response: T) = cont.resume(null)
        }
        execute(request, rtRequestListener)
    }
}
