package ru.renritec.rutubeapi.network.executor

import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse

/**
 * Gets the responses of a group of requests run by RtNetworkExecutor.executeList, by request.
 */
abstract class AbstractRequestArrayListener {
    abstract fun onFinish(responses: Map<BaseRequest<out BaseResponse>, BaseResponse>)
}
