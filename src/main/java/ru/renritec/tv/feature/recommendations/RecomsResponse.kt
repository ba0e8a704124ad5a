/*
 * Models a serialized recommendations response and turns each result into a TV preview program.
 * kotlinx.serialization decodes the results list, and every Result field except id and title has a
 * default. toProgram checks each result and returns null for an incomplete one. Otherwise it fills
 * ProgramValues with the channel, type, poster, launch intent, duration and weight.
 */
package ru.renritec.tv.feature.recommendations

import android.net.Uri
import androidx.core.net.toUri
import androidx.tvprovider.media.tv.TvContractCompat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.ProgramValues
import unnamed.TvProgram

@Serializable
data class RecomsResponse(
    val results: List<Result> = emptyList()
) {
    @Serializable
    data class Result(
        val id: String,
        val title: String,
        @SerialName("content_type")
        val contentType: String = "",
        val description: String = "",
        val images: List<Image> = emptyList(),
        val duration: Int = 0,
        val deeplink: String = ""
    ) {
        fun launcherIntentUri(): Uri = deeplink.toUri()
            .buildUpon()
            .appendQueryParameter(QUERY_AUTO_CONTINUE, "true")
            .build()

        private fun toPreviewType(contentType: String): Int {
            // Uppercasing makes the match case-insensitive, so tv_series maps to TYPE_TV_SERIES;
            // any other value, including an empty one, is treated as a movie.
            return when (contentType.uppercase()) {
                CONTENT_TYPE_FILM -> TvContractCompat.PreviewProgramColumns.TYPE_MOVIE
                CONTENT_TYPE_SERIES -> TvContractCompat.PreviewProgramColumns.TYPE_TV_SERIES
                else -> TvContractCompat.PreviewProgramColumns.TYPE_MOVIE
            }
        }

        fun toProgram(channelId: Long, weight: Int): TvProgram? {
            // Only the first image is used; a missing list or a blank first URL rejects the whole
            // result.
            val imageUrl = images.firstOrNull()?.url?.takeIf { it.isNotBlank() } ?: return null

            // Null signals the caller to skip this result rather than publish a program without an
            // id, title or launch target.
            if (id.isBlank() || title.isBlank() || deeplink.isBlank()) return null

            val builder = ProgramValues().apply {
                setChannelId(channelId)
                setType(toPreviewType(contentType))
                setPosterArtAspectRatio(TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_16_9)
                setInternalProviderId(id)
                setContentId(id)
                setTitle(title)
                setPosterArtUri(imageUrl.toUri())
                setIntentUri(launcherIntentUri())
                // A negative duration such as -5 becomes 0.
                setDurationMillis(duration.coerceIn(0, Int.MAX_VALUE))
                setWeight(weight)
            }

            // The trimmed description is set only when it is non-empty and not a lone dash, so "
            // -  " leaves the description unset.
            description.trim().takeIf { it.isNotEmpty() && it != "-" }?.let(builder::setShortDescription)

            return builder.build()
        }
    }

    @Serializable
    data class Image(val url: String = "")

    /**
     * These constants are shared with launcherIntentUri and toPreviewType.
     */
    internal companion object {
        const val CONTENT_TYPE_FILM = "FILM"
        const val CONTENT_TYPE_SERIES = "TV_SERIES"
        const val QUERY_AUTO_CONTINUE = "autoContinue"
    }
}
