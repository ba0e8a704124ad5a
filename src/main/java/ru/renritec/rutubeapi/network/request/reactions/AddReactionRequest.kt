/*
 * Casts a reaction on a video by sending a POST to reactions/video/{videoId}/vote with a JSON body
 * naming the reaction. The reply is read as a plain BaseJsonResponse. Caching is turned off,
 * authorization is allowed, and the response body is logged.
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

class AddReactionRequest(
    private val videoId: String,
    private val reactionId: Int
) : BaseJsonRequest<BaseJsonResponse>() {

    override var cacheMode: RtCacheMode = RtCacheMode.NONE

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    override fun getPath(): String = "reactions/video/$videoId/vote"

    override fun requestMethod(): METHOD = METHOD.POST

    override fun needLogResponseBody(): Boolean = true

    override fun getBody(): RequestBody {
        // The body is ReactionRequestBody serialized with the inherited gson, so reaction 3 is
        // sent as {"reaction_id":3} with an application/json type.
        return ReactionRequestBody(reactionId)
            .let(gson::toJson)
            .toRequestBody("application/json".toMediaTypeOrNull())
    }
}
