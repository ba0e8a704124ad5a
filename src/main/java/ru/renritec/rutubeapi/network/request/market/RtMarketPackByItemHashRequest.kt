/*
 * Builds a GET request, with authorization required, for the marketplace purchase path of one item
 * hash. The reply is read as a pack offer response, and the base request class calls these
 * overrides to form it.
 */
package ru.renritec.rutubeapi.network.request.market

import java.util.HashMap

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtMarketPackByItemHashRequest(
    private val hashId: String
) : BaseJsonRequest<RtMarketPackOfferResponse>() {

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun getParamsToMap(map: HashMap<String, String>) {
        // The only parameter is a publication sort; the item is named in the path.
        map["sort"] = "publication_d"
    }

    override fun getPath(): String = "marketplace/purchase/ttl/$hashId"

    override fun requestMethod(): METHOD = METHOD.GET
}
