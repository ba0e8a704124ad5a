/*
 * Response wrapper for a nullable list of product items, null when none was set.
 */
package ru.renritec.rutubeapi.network.request.mediaproduct

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.showcase.data.model.mediaproduct.RtProductItem

class RtProductsResponse(
    val products: List<RtProductItem>? = null
) : BaseJsonResponse()
