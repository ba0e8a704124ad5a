/*
 * Adapts the executor's listener callbacks into plain lambdas for repositories that extend this
 * class. executeRequest builds an AbstractRequestListener that sends executor errors and responses
 * whose isSuccess() is false to onErrorCallback, sends real successes to onSuccessCallback, and
 * maps the after-request hook to onCompleteCallback.
 */
package ru.renritec.app.network

import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

open class BaseRepository(protected val networkExecutor: RtNetworkExecutor) {

    // Ответ с isSuccess() == false передаётся в onErrorCallback
    fun <T : BaseJsonResponse> executeRequest(
        request: BaseJsonRequest<T>,
        onSuccessCallback: (T) -> Unit,
        onErrorCallback: (BaseJsonResponse) -> Unit = {},
        onCompleteCallback: () -> Unit = {},
    ) = networkExecutor.execute(request, object : AbstractRequestListener<T>() {

        override fun onError(response: T) {
            onErrorCallback(response)
        }

        override fun onSuccess(successResponse: T) {
            // A response delivered through onSuccess can still carry a failed status, so it is
            // checked here before it reaches onSuccessCallback.
            if (successResponse.isSuccess()) {
                onSuccessCallback(successResponse)
            } else {
                onErrorCallback(successResponse)
            }
        }

        override fun onAfterRequest(response: T?) {
            onCompleteCallback.invoke()
        }
    })

}
