package ru.renritec.videouploader.core.model

import com.google.gson.annotations.SerializedName
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * One page of uploading videos; hasNext and next may be absent, so a missing value does not imply
 * another page.
 */
data class GetUploadingVideosInfoResponse(
    /** videos */
    @SerializedName("results")
    val videos: List<Any>,

    /** has more pages */
    @SerializedName("has_next")
    val hasNext: Boolean?,

    /** next page url */
    @SerializedName("next")
    val next: String? = null,

    /** current page number */
    @SerializedName("page")
    val page: Int? = null,

    /** videos per page count */
    @SerializedName("per_page")
    val perPage: Int? = null
) : BaseJsonResponse()
