/*
 * Sends a one-off request to a fixed URL and ignores what comes back. The stored URL is used as
 * given for any endpoint, and the HTTP verb comes from a lowercase name. An optional body is sent
 * as HTML text, and the response body is logged but never parsed.
 */
package ru.renritec.rutubeapi.network.vast

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse

class PixelRequest(
    private val url: String,
    private val method: String?,
    private val body: String?
) : BaseRequest<BaseResponse>() {

    override fun getBody(): RequestBody? {
        return body?.let {
            RequestBody.create(
                "text/html; charset=utf-8".toMediaTypeOrNull(),
                it
            )
        }
    }

    override fun getUrl(endpoint: Endpoint): String {
        return url
    }

    override fun requestMethod(): METHOD {
        // Matching is case-sensitive: null, "get", or an unlisted value such as "POST" all fall
        // back to GET.
        return when (method) {
            "delete" -> METHOD.DELETE
            "head" -> METHOD.HEAD
            "post" -> METHOD.POST
            "put" -> METHOD.PUT
            "patch" -> METHOD.PATCH
            else -> METHOD.GET
        }
    }

    override fun needLogResponseBody() = true

    override fun parseResponse(responseBody: String?): BaseResponse? = null
}
