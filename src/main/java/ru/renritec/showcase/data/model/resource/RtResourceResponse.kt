/*
 * Models one page of a paged resource listing: the results, plus the has_next, next, page and
 * per_page paging fields.
 */
package ru.renritec.showcase.data.model.resource

import kotlinx.serialization.SerialName
import ru.renritec.rutubeapi.network.request.base.BaseResponse

/**
 * Declared open, so it can be subclassed. Every field defaults to null, so absent JSON keys decode
 * without failing.
 */
@kotlinx.serialization.Serializable
open class RtResourceResponse(
    @SerialName("has_next")
    val hasNext: Boolean? = null,
    @SerialName("next")
    val next: String? = null,
    @SerialName("page")
    val page: Int? = null,
    @SerialName("per_page")
    val perPage: Int? = null,
    @SerialName("results")
    val results: List<RtResourceResult>? = null
) : BaseResponse()
