/*
 * Decodes one JSON page of serial content items, with optional flags and URLs for neighbouring
 * pages.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Paging fields default to null, so a payload holding only results still decodes.
 */
@Serializable
data class SerialContentPageResponse(
    @SerialName("results")
    val content: List<SerialContentItemResponse>,

    @SerialName("has_next")
    val hasNext: Boolean? = null,

    @SerialName("has_previous")
    val hasPrev: Boolean? = null,

    @SerialName("next")
    val nextPageUrl: String? = null,

    @SerialName("previous")
    val prevPageUrl: String? = null,
)
