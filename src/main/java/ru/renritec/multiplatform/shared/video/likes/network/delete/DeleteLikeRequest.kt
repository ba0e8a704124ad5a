/*
 * Builds a DELETE request that removes the reaction on one video. It uses the same path as the get
 * and set requests, so only the HTTP method tells them apart. A user login is REQUIRED, and the
 * reply is parsed as the bare base response.
 */
package ru.renritec.multiplatform.shared.video.likes.network.delete

import ru.renritec.multiplatform.shared.video.likes.network.ReactionApiPlatform
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

internal class DeleteLikeRequest(private val videoId: String, private val platform: ReactionApiPlatform) :
    BaseJsonRequest<BaseJsonResponse>() {

    override fun requestMethod() = METHOD.DELETE// DELETE

    /**
     * The video id and platform value go into the path as they are, with no escaping, so both must
     * already be URL-safe.
     */
    override fun getPath() = "v2/reactions/videos/$videoId?client=${platform.value}"

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED
}
