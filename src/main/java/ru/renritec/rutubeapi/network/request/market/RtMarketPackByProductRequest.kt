/*
 * Builds a GET request for marketplace offers by product, with a publication sort, whose reply is
 * read as a pack offer response.
 */
package ru.renritec.rutubeapi.network.request.market

import java.util.HashMap

import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtMarketPackByProductRequest(private val productId: Long) :
        BaseJsonRequest<RtMarketPackOfferResponse>() {

    override fun getParamsToMap(map: HashMap<String, String>) {
        with(map) {
            put("sort", "publication_d")
            // Only one id is sent, so the list holds a single decimal number; for example, 42
            // becomes "42".
            put("ids_list", productId.toString())
        }
    }

    override fun getPath(): String = "marketplace/offers/by-product/"

    override fun requestMethod(): METHOD = METHOD.GET
}
