/*
 * Builds a subscription request that always requires authorization and picks its HTTP method from
 * its arguments: PATCH with a form body when changeBellType is set, otherwise POST when there is
 * no subscription id and DELETE when there is one. The target is subscribeUrl when it is given,
 * else the base URL for a path built from subscriptionId.
 */
package ru.renritec.rutubeapi.network.request.subscription

import okhttp3.FormBody
import okhttp3.RequestBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtSubscriptionRequest(
    val subscribeUrl: String?,
    val subscriptionId: String?,
    val type: String?,
    private val changeBellType: Boolean = false,
) : BaseJsonRequest<RtSubscriptionResponse>() {

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    /**
     * The form carries only type, sent as an empty string when type is null; no body is built
     * unless the bell type is being changed.
     */
    override fun getBody(): RequestBody? = if (changeBellType) {
        FormBody.Builder().add(
            "type", type ?: ""
        ).build()
    } else null

    override fun getPath(): String = "subscription/$subscriptionId/"

    override fun getUrl(endpoint: Endpoint): String {
        return subscribeUrl ?: super.getUrl(endpoint)
    }

    /**
     * changeBellType is checked first, so a bell change with a subscription id is sent as PATCH,
     * not DELETE.
     */
    override fun requestMethod(): METHOD {
        if (changeBellType) {
            return METHOD.PATCH
        }
        return if (subscriptionId == null) {
            METHOD.POST
        } else {
            METHOD.DELETE
        }
    }

    override fun needLogResponseBody(): Boolean = true

}
