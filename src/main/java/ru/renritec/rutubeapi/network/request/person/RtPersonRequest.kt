/*
 * Builds the JSON request that fetches one person's metadata by id and parses it into
 * RtPersonResponse. The overrides supply the path, query map, auth mode and cache mode;
 * authorization is allowed but not required, nothing is cached, and response bodies are not
 * logged.
 */
package ru.renritec.rutubeapi.network.request.person

import java.util.HashMap

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.showcase.data.model.person.RtPersonResponse
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtPersonRequest(private val personId: String) :
    BaseJsonRequest<RtPersonResponse>() {

    private companion object {
        @Deprecated("")
        const val PICTURE_TYPE_GET_PARAM_KEY = "picture_type"

        @Deprecated("")
        const val PICTURE_TYPE_GET_PARAM_VALUE = "ios"
    }

    override fun getPath(): String {
        return "metainfo/person/$personId"
    }

    override fun needLogResponseBody(): Boolean = false

    /**
     * Writes one fixed query pair into the given map; the person id is not sent as a parameter but
     * only inside the path.
     */
    override fun getParamsToMap(map: HashMap<String, String>) {
        map[PICTURE_TYPE_GET_PARAM_KEY] =
            PICTURE_TYPE_GET_PARAM_VALUE
    }

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    override var cacheMode: RtCacheMode = RtCacheMode.NONE

    override val tryLaterAllowed: Boolean = true
}
