/*
 * Builds the request that sets, changes or removes the user's like on a video. The HTTP method,
 * path and form body are chosen once in the constructor from the user's current vote and the
 * requested state. If there is no current vote, it POSTs a new vote. If the current vote equals
 * the requested one, it DELETEs that vote by id. Otherwise it PUTs the new score to that vote. The
 * overrides only return these stored choices and require authorization.
 */
package ru.renritec.rutubeapi.network.request.video

import okhttp3.FormBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtSetLikeRequest(
    val videoId: String,
    myLikeInfoResponse: RtMyLikeInfoInner?,
    val like: Boolean?,
    groupId: String? = null
) : BaseJsonRequest<RtMyLikeInfoInner>(groupId) {

    private var requestPath: String = ""
    private lateinit var requestMethod: METHOD
    private var requestBody: FormBody? = null

    init {
        // This branch is taken both when there is no vote info and when the info has no like
        // state.
        if (myLikeInfoResponse?.isLiked() == null) {
            requestMethod = METHOD.POST
            requestPath = "rating/vote"

            requestBody = FormBody.Builder()
                .add("video", videoId)
                .add("score", "${getLikeStateCode()}")
                .build()
        } else if (myLikeInfoResponse.isLiked() == like) {
            requestMethod = METHOD.DELETE
            requestPath = "rating/vote/" + myLikeInfoResponse.id
            requestBody = null
        } else if (myLikeInfoResponse.isLiked() != like) {
            requestMethod = METHOD.PUT
            requestPath = "rating/vote/" + myLikeInfoResponse.id
            requestBody = FormBody.Builder().add("score", "${getLikeStateCode()}").build()
        }
    }

    /**
     * Encodes the requested state as a vote score: like is 1, dislike is -1, and null is 0. A null
     * like with an existing vote therefore PUTs a score of 0.
     */
    private fun getLikeStateCode(): Int {
        return when (like) {
            true -> 1
            false -> -1
            else -> 0
        }
    }

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun requestMethod(): METHOD = requestMethod

    override fun getBody(): FormBody? = requestBody

    override fun needLogResponseBody(): Boolean = true

    override fun getPath(): String = requestPath
}
