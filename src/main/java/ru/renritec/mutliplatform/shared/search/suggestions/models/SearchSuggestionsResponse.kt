/*
 * Models a search-suggestions JSON response for kotlinx.serialization: the top-level "items" array
 * maps to results, and each entry decodes into a SuggestItem.
 */
package ru.renritec.mutliplatform.shared.search.suggestions.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * results is nullable but has no default, so with default Json settings the "items" key must be
 * present, though its value may be null.
 */
@Serializable
data class SearchSuggestionsResponse(
    @SerialName("items")
    val results: List<SuggestItem>?
) {
    /**
     * Only type is required; every other field defaults to null, so an entry decodes even when it
     * omits the fields it does not use.
     */
    @Serializable
    data class SuggestItem(
        val type: String,
        val id: String? = null,
        val hits: Int? = null,
        @SerialName("publication_ts")
        val publicationTimeStamp: String? = null,
        @SerialName("picture")
        val pictureUrl: String? = null,
        @SerialName("user_channel_image")
        val userChannelImageUrl: String? = null,
        val title: String? = null,
        @SerialName("absolute_url")
        val absoluteUrl: String? = null,
        @SerialName("subscribers_count")
        val subscribersCount: Int? = null,
        val text: String? = null
    )
}
