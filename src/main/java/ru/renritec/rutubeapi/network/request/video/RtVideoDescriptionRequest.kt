/*
 * Describes a JSON request for one video's description: the path is video/ followed by the id, the
 * pepper goes under parameter key p, responses use full caching, try-later is permitted,
 * authorization is optional, and response bodies are not logged.
 */
package ru.renritec.rutubeapi.network.request.video

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtVideoDescriptionRequest(
    val videoId: String,
    val pepper: String,
    groupId: String? = null,
) : BaseJsonRequest<RtVideoDescriptionResponse>(groupId){

    override var cacheMode: RtCacheMode = RtCacheMode.FULL

    override val tryLaterAllowed: Boolean
        get() = true

    /**
     * videoId is placed into the path as given, without escaping.
     */
    override fun getPath(): String = "video/$videoId"

    override fun getParamsToMap(map: HashMap<String, String>) {
        // Writes into the caller-supplied map, overwriting any existing p entry.
        map["p"] = pepper
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.ALLOWED
    }

    override fun needLogResponseBody(): Boolean {
        return false
    }
}
