/*
 * Withdraws a reaction from a video by sending DELETE to the same reactions/video/{videoId}/vote
 * path the add request uses, with a JSON body naming the reaction. The reply is read as a plain
 * BaseJsonResponse. Caching is off, authorization is allowed, and the response body is logged.
 */
package ru.renritec.rutubeapi.network.request.reactions

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RemoveReactionRequest(
    private val videoId: String,
    private val reactionId: Int
) : BaseJsonRequest<BaseJsonResponse>() {

    override var cacheMode: RtCacheMode = RtCacheMode.NONE

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    override fun getPath(): String = "reactions/video/$videoId/vote"

    override fun requestMethod(): METHOD = METHOD.DELETE

    override fun needLogResponseBody(): Boolean = true

    override fun getBody(): RequestBody {
        // Unlike most DELETE calls, this one carries a body: reaction 3 is sent as
        // {"reaction_id":3} with an application/json type, built the same way as in
        // AddReactionRequest.
        return ReactionRequestBody(reactionId)
            .let(gson::toJson)
            .toRequestBody("application/json".toMediaTypeOrNull())
    }
}
