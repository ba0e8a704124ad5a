/*
 * Builds a JSON request for information about one video, with the response parsed into
 * RtPlayTrackinfoResponse. The video id goes into the path, and the parameters always include
 * picture_type. The parameter p is added only when pepper is set. The request uses cache mode
 * FULL, allows authorization and has its response body logged.
 */
package ru.renritec.common.showcase.data.model.trackinfo

import java.util.HashMap

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

/**
 * Запрос информации о видео
 */
class RtPlayTrackinfoRequest(
    private val videoId: String,
    groupId: String?,
    private val pepper: String?
) : BaseJsonRequest<RtPlayTrackinfoResponse>(groupId) {

    override val tryLaterAllowed = true

    override var cacheMode = RtCacheMode.FULL

    override fun getPath(): String {
        // The trailing slash is kept: a videoId of "abc" gives "play/trackinfo/abc/".
        return "play/trackinfo/$videoId/"
    }

    override fun getParamsToMap(map: HashMap<String, String>) {
        val pictureType = "ios"
        map["picture_type"] = pictureType

        // A null pepper leaves p out of the map entirely instead of sending an empty value.
        pepper?.let {
            map["p"] = it
        }
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.ALLOWED
    }

    override fun needLogResponseBody(): Boolean = true

}
