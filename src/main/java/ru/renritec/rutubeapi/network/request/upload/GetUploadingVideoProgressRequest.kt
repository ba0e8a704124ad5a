/*
 * Polls the progress of one upload session with an uncached GET to upload/<sessionId>/progress/,
 * always built on the endpoint supplied at construction instead of the one the caller passes.
 */
package ru.renritec.rutubeapi.network.request.upload

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode

class GetUploadingVideoProgressRequest(
    val sessionId: String,
    private val uRenritecEndpoint: Endpoint
) : BaseJsonRequest<GetUploadingVideoProgressResponse>() {
    override fun getPath(): String = "upload/$sessionId/progress/"

    // Progress is always requested from the upload endpoint, whatever endpoint is passed in
    override fun getUrl(endpoint: Endpoint): String {
        return super.getUrl(uRenritecEndpoint)
    }

    /**
     * The body is logged, so the state reported by each poll shows up in the logs.
     */
    override fun needLogResponseBody(): Boolean {
        return true
    }

    override val tryLaterAllowed: Boolean
        get() = false

    override fun requestMethod(): METHOD {
        return METHOD.GET
    }

    /**
     * NONE means every poll goes to the server instead of reusing an earlier stored progress
     * reply.
     */
    override var cacheMode: RtCacheMode = RtCacheMode.NONE
}
