/*
 * Response holding a string-to-long map, null when results are missing.
 */
package ru.renritec.rutubeapi.network.request.history

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class RtVideoHistoryResponse(
    val results: Map<String, Long>? = null
) : BaseJsonResponse()
