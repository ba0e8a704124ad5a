/*
 * Fetches the reaction state of one video and parses it into VideoLikeResponse. It shares its path
 * with the set and delete requests. Its authorization mode is ALLOWED, where set and delete use
 * REQUIRED.
 */
package ru.renritec.multiplatform.shared.video.likes.network.getlike

import ru.renritec.multiplatform.shared.video.likes.network.ReactionApiPlatform
import ru.renritec.multiplatform.shared.video.likes.network.VideoLikeResponse
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

internal class GetVideoLike(private val videoId: String, private val platform: ReactionApiPlatform) :
    BaseJsonRequest<VideoLikeResponse>() {
    override fun needLogResponseBody() = true

    override fun requestMethod() = METHOD.GET

    override fun getPath(): String = "v2/reactions/videos/$videoId?client=${platform.value}"

    /**
     * Both this flag and cacheMode are overridden here rather than taken from the base class. The
     * same pair of values appears in the other GET and POST reaction requests.
     */
    override val tryLaterAllowed: Boolean = false

    override var cacheMode: RtCacheMode = RtCacheMode.NONE

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED
}
