/*
 * Holds the recommended resources, and list is null when the reply held no array.
 */
package ru.renritec.rutubeapi.network.request.recommendations

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult

data class RecommendationsResponse(
    val list: List<RtResourceResult>? = null
) : BaseJsonResponse()
