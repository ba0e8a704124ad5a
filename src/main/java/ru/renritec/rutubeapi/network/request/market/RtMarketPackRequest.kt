/*
 * Fetches the offers of one pack with an authorized GET to marketplace/offers/by-pack, sorted by
 * publication_d.
 */
package ru.renritec.rutubeapi.network.request.market

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtMarketPackRequest(private val packId: Long) :
    BaseJsonRequest<RtMarketPackOfferResponse>() {
    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun requestMethod(): METHOD = METHOD.GET

    override fun getParamsToMap(map: HashMap<String, String>) {
        map["sort"] = "publication_d"
        // The single pack id becomes the list, so packId 42 sends ids_list=42.
        map["ids_list"] = packId.toString()
    }

    override fun getPath(): String = "marketplace/offers/by-pack"
}
