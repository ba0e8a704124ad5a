/*
 * A request that always fetches the fixed URL it was given and wraps the raw response text in an
 * HtmlResponse.
 */
package ru.renritec.rutubeplayer.player.controller.ads.mraidjs.request

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseRequest

class HtmlRequest(private val url: String) : BaseRequest<HtmlResponse>() {

    /**
     * The endpoint is ignored, and the constructor URL is returned as is.
     */
    override fun getUrl(endpoint: Endpoint): String {
        return url
    }

    override fun parseResponse(content: String?): HtmlResponse? {
        // A null body yields null rather than a response object.
        return if (content == null) {
            null
        } else {
            HtmlResponse().apply {
                this.content = content
            }
        }
    }
}
