/*
 * JSON response carrying resource results; results defaults to null when not set.
 */
package ru.renritec.showcase.data.model.resource

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class NextVideoResponse(
    val results: List<RtResourceResult>? = null
) : BaseJsonResponse()
