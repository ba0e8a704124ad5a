/*
 * GET request for promo branding, cached in FULL mode. If only brandingId is set, it fetches that
 * branding by id and sends no parameters. In every other case it asks for the best branding, and
 * it sends catalog parameters only when brandingId is null.
 */
package ru.renritec.rutubeapi.network.request.feed

import java.util.HashMap

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode

class RtBrandingRequest(val showcaseId: Long? = null, val brandingId: Long? = null) : BaseJsonRequest<RtBrandingResponse>() {

    override var cacheMode: RtCacheMode = RtCacheMode.FULL

    /**
     * showcaseId 5 alone gives "best/" and brandingId 7 alone gives "7". When both ids are set, or
     * neither is, the suffix also falls back to "best/".
     */
    private val pathSuffix: String
        get() = if (showcaseId != null && brandingId == null) {
            "best/"
        } else if (showcaseId == null && brandingId != null) {
            brandingId.toString()
        } else {
            "best/"
        }

    override fun getPath(): String = "promo/branding/" + pathSuffix

    override fun getParamsToMap(map: HashMap<String, String>) {
        // This returns even when showcaseId is set, so both ids together request "best/" with no
        // parameters.
        if (brandingId != null) return
        map["type"] = "catalog"
        // A null showcaseId is sent as the text "null".
        map["showcase"] = showcaseId.toString()
        map["isClub"] = "1"
        map["format"] = "json"
    }

    override fun requestMethod(): METHOD = METHOD.GET
}
