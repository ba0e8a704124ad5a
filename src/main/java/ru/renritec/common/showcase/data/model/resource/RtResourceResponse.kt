/*
 * Models one page of a paged resource listing, with paging fields and a result list, readable by
 * both Gson and kotlinx.serialization.
 */
package ru.renritec.common.showcase.data.model.resource

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Gson uses the SerializedName keys and kotlinx.serialization the SerialName ones, so only
 * has_next and per_page need both; any missing field stays null.
 */
@Serializable
open class RtResourceResponse(
    @SerializedName("has_next")
    @SerialName("has_next")
    val hasNext: Boolean? = null,

    @SerializedName("next")
    val next: String? = null,

    @SerializedName("page")
    val page: Int? = null,

    @SerializedName("per_page")
    @SerialName("per_page")
    val perPage: Int? = null,

    @SerializedName("results")
    val results: List<RtResourceResult>? = null,

    ) : BaseJsonResponse() {
    companion object
}
