/*
 * Requests the catalogue of emoji reactions for one client platform. It is not tied to a video,
 * and the reply is parsed into GetReactionsResponse. It uses the same settings as GetVideoLike:
 * body logging, no cache, tryLaterAllowed false and ALLOWED authorization.
 */
package ru.renritec.multiplatform.shared.video.likes.network.reactionslist

import ru.renritec.multiplatform.shared.video.likes.network.ReactionApiPlatform
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

internal class GetReactionsRequest(private val platform: ReactionApiPlatform) :
    BaseJsonRequest<GetReactionsResponse>() {
    override fun needLogResponseBody() = true

    override fun requestMethod() = METHOD.GET

    /**
     * The only query parameter is the platform value, and the path has no video segment.
     */
    override fun getPath(): String = "v2/reactions/emojis?client=${platform.value}"

    override val tryLaterAllowed: Boolean = false

    override var cacheMode: RtCacheMode = RtCacheMode.NONE

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED
}
