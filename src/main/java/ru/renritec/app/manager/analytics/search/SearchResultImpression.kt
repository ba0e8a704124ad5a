/*
 * Serializable record of one item shown in search results, keyed by list position, a nullable
 * content id and a content type.
 */
package ru.renritec.app.manager.analytics.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchResultImpression(
    @SerialName("content_in_list_position")
    val position: Int,
    @SerialName("content_id")
    val contentId: String?,
    @SerialName("content_type")
    val contentType: String
)
