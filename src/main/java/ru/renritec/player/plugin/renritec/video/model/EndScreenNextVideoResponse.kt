/*
 * Kotlinx-serialization models for a response describing the next video offered on an end screen,
 * with snake_case JSON keys mapped onto Kotlin properties through SerialName.
 */
package ru.renritec.player.plugin.renritec.video.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * nextVideo has no default, so under default Json settings the key must appear, though its value
 * may be null.
 */
@Serializable
internal data class EndScreenNextVideoResponse(
    @SerialName("next_video") val nextVideo: NextVideo?,
) {

    /**
     * The first six fields are required; the rest fall back to null, or false for isOfficial, when
     * absent.
     */
    @Serializable
    internal data class NextVideo(
        val id: String,
        val author: Author,
        @SerialName("is_adult") val isAdult: Boolean,
        @SerialName("is_livestream") val isLivestream: Boolean,
        @SerialName("thumbnail_url") val thumbnailUrl: String,
        val title: String,
        val duration: Long? = null,
        val hits: Long? = null,
        @SerialName("publication_ts") val publicationTs: String? = null,
        @SerialName("pg_rating") val ratingInfo: RatingInfo? = null,
        @SerialName("is_official") val isOfficial: Boolean = false,
    ) {

        @Serializable
        internal data class Author(
            val id: Int,
            val name: String,
        )

        /**
         * An empty pg_rating object decodes with age left null.
         */
        @Serializable
        internal data class RatingInfo(
            val age: Int? = null,
        )
    }
}
