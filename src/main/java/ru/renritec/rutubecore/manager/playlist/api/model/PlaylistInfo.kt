/*
 * Decodes one page of a paginated playlist listing, mapping snake_case JSON keys onto camelCase
 * properties.
 */
package ru.renritec.rutubecore.manager.playlist.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The next and previous links and the results list may be null.
 */
@Serializable
data class PlaylistInfo(
    @SerialName("has_next") val hasNext: Boolean,
    val next: String?,
    @SerialName("num_pages") val numPages: Int,
    val page: Int,
    @SerialName("per_page") val perPage: Int,
    val previous: String?,
    val results: List<Result>?
) {

}
