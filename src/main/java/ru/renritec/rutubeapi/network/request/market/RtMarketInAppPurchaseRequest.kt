/*
 * Confirms one in-app purchase with an authorized form POST. The offer id goes in the path, and
 * the SKU and token go in a one-entry JSON receipt; tv and video are sent only when given.
 */
package ru.renritec.rutubeapi.network.request.market

import okhttp3.FormBody
import okhttp3.RequestBody

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtMarketInAppPurchaseRequest(
    private val offerId: Long,
    private val sku: String,
    private val purchaseToken: String,
    private val tv: Long? = null,
    private val videoId: String? = null
) : BaseJsonRequest<RtMarketInAppPurchaseResponse>() {
    override fun getPath(): String = "marketplace/inapp-purchase/$offerId"

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun requestMethod(): METHOD = METHOD.POST

    override fun getBody(): RequestBody {
        val builder = FormBody.Builder()
            .add("method", "android")
            .add("receipt", """{"$sku" : "$purchaseToken" }""")

        // A null tv or videoId leaves that field out of the form entirely rather than sending it
        // empty.
        tv?.let { builder.add("tv", it.toString()) }
        videoId?.let { builder.add("video", videoId) }

        return builder.build()
    }
}
