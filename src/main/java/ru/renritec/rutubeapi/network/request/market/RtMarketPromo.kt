/*
 * Response model that holds only an optional offer_id, which defaults to null.
 */
package ru.renritec.rutubeapi.network.request.market

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtMarketPromo(
    val offer_id: Long? = null,
) : BaseJsonResponse()
