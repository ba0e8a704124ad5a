/*
 * Describes the JSON request that fetches one video's description, built on BaseJsonRequest. The
 * video id forms the path and the pepper is sent as parameter "p". Authorization is allowed,
 * try-later is enabled and caching starts as FULL.
 */
package ru.renritec.common.showcase.data.model.video

import java.util.HashMap

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse

class RtVideoDescriptionRequest(
    private val videoId: String,
    private val pepper: String,
    groupId: String? = null,
) : BaseJsonRequest<RtVideoDescriptionResponse>(groupId) {

    /**
     * For videoId "abc" the path is "video/abc".
     */
    override fun getPath(): String =
        "video/$videoId"

    override fun needLogResponseBody(): Boolean = false

    override fun getParamsToMap(map: HashMap<String, String>) {
        // This is the only parameter added; it overwrites any existing "p" entry in the map.
        map["p"] = pepper
    }

    override fun getAuthorizationMode(): RtRequestAuthMode =
        RtRequestAuthMode.ALLOWED

    override val tryLaterAllowed: Boolean = true

    /**
     * Declared as var, so callers can change the cache mode after construction.
     */
    override var cacheMode: RtCacheMode = RtCacheMode.FULL
}
