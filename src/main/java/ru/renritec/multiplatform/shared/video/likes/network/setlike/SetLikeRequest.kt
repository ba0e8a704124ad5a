/*
 * Sends a POST that sets the chosen emoji as the reaction on one video, which needs a logged-in
 * user. The reply is parsed as VideoLikeResponse, the same type GetVideoLike returns.
 */
package ru.renritec.multiplatform.shared.video.likes.network.setlike

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import ru.renritec.multiplatform.shared.video.likes.network.ReactionApiPlatform
import ru.renritec.multiplatform.shared.video.likes.network.VideoLikeResponse
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

internal class SetLikeRequest(
    private val emojiId: Int,
    private val videoId: String,
    private val platform: ReactionApiPlatform
) : BaseJsonRequest<VideoLikeResponse>() {
    /**
     * The JSON body is built from a string template, so emojiId 5 gives {"emoji_id":5}. Because
     * emojiId is an Int, the value needs no quoting.
     */
    override fun getBody(): RequestBody =
        """{"emoji_id":$emojiId}""".toRequestBody("application/json".toMediaTypeOrNull())

    override fun needLogResponseBody() = true

    override fun requestMethod() = METHOD.POST

    override fun getPath(): String = "v2/reactions/videos/$videoId?client=${platform.value}"

    override val tryLaterAllowed: Boolean = false

    override var cacheMode: RtCacheMode = RtCacheMode.NONE

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED
}
