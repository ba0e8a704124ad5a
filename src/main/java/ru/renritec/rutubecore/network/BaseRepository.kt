/*
 * Wraps the network executor so that callers can pass plain lambdas instead of a listener object.
 * A response that arrives through onSuccess but reports isSuccess() false goes to the error
 * callback. The completion callback runs from onAfterRequest.
 */
package ru.renritec.rutubecore.network

import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Базовый репозиторий, предоставляет мини-обертку вокруг RtNetworkExecutor.execute.
 */
open class BaseRepository(val networkExecutor: RtNetworkExecutor) {

    /**
     * Returns whatever id execute gives back. The error and completion callbacks default to
     * no-ops.
     */
    fun <T: BaseJsonResponse> executeRequest(
        request: BaseJsonRequest<T>,
        onSuccessCallback: (T) -> Unit,
        onErrorCallback: (BaseJsonResponse) -> Unit = {},
        onCompleteCallback: () -> Unit = {}
    ): Long {
        return networkExecutor.execute(request, object : AbstractRequestListener<T>() {
            override fun onSuccess(successResponse: T) {
                // A success from the transport is not enough on its own: the body's own flag
                // decides which callback receives it.
                if (successResponse.isSuccess()) {
                    onSuccessCallback(successResponse)
                } else {
                    onErrorCallback(successResponse)
                }
            }

            override fun onError(response: T) {
                onErrorCallback(response)
            }

            override fun onAfterRequest(response: T?) {
                onCompleteCallback()
            }
        })
    }

}
