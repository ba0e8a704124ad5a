/*
 * Describes a main feed trailer using nullable fields named as in the JSON, and picks a picture
 * url for display.
 */
package ru.renritec.rutubeapi.network.request.feed

import ru.renritec.rutubeapi.network.utils.nullIfBlank

data class RtMainTrailer(
    val title: String? = null,
    val id: String? = null,
    val short_description: String? = null,
    val description: String? = null,
    val thumbnail_url: String? = null,
    val video_url: String? = null,
    val track_id: Long? = null,
    val hits: Long? = null,
    val duration: Long? = null,
    val hashtags: List<String>? = null,
    val comments_count: Int? = null,
    val picture_url: String? = null,
    val author: RtFeedAuthor? = null,
    val pg_rating: RtPgRating? = null
) {
    /**
     * Falls back to thumbnail_url when nullIfBlank returns null for picture_url, and gives null if
     * it does so for both.
     */
    val pictureUrl: String?
        get() = nullIfBlank(picture_url) ?: nullIfBlank(thumbnail_url)
}
