/*
 * Holds one page of search results decoded from JSON. Snake_case keys map to the properties, and
 * every field is nullable with a null default, so a missing key decodes as null.
 */
package ru.renritec.app.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.rutubeapi.network.request.base.BaseResponse

@Serializable
class RtSearchResourceResponse(
    @SerialName("has_next") val hasNext: Boolean? = null,
    @SerialName("next") val next: String? = null,
    @SerialName("page") val page: Int? = null,
    @SerialName("per_page") val perPage: Int? = null,
    @SerialName("results") val results: List<RtSearchResourceResult>? = null,
) : BaseResponse()
