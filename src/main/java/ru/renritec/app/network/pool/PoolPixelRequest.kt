/*
 * Sends a request to a given link as is, ignoring the executor's endpoint, and discards the body
 * by always returning an empty BaseResponse.
 */
package ru.renritec.app.network.pool

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse

class PoolPixelRequest(
    private val link: String
) : BaseRequest<BaseResponse>() {

    override fun getUrl(endpoint: Endpoint): String = link

    override fun parseResponse(response: String?): BaseResponse {
        return object : BaseResponse() {}
    }
}
