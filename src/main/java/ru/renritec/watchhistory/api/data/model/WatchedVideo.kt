/*
 * Holds one watched-history entry and derives display values from it. The duration text and the
 * watch fraction both come from the nullable duration and progress fields.
 */
package ru.renritec.watchhistory.api.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WatchedVideo(
    @SerializedName("videoHash") val videoHash: String,
    @SerializedName("progress") val progress: Float? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("previewUrl") val previewUrl: String? = null,
    @SerializedName("ageRating") val ageRating: Int? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("authorId") val authorId: Int? = null,
    @SerializedName("authorName") val authorName: String? = null,
    @SerializedName("isLive") var isLive: Boolean? = false

) : Serializable {

    /**
     * Splits duration into whole minutes and remaining seconds, so 125 gives "02:05". When
     * duration is null, both arguments are null and Java's formatter prints "null:null".
     */
    fun getFormattedDuration(): String {
        val min = duration?.let { it.div(60) }
        val sec = duration?.let { it.rem(60) }
        return "%02d:%02d".format(min, sec)
    }

    fun getWatchProgress(): Float {
        val progressTemp = progress ?: 0f
        // Progress is divided by duration, or by 1 when duration is null, then clamped to 0..1.
        // For example, 30 over 120 gives 0.25, and 30 over 0 gives Infinity, which is clamped to
        // 1.
        return (progressTemp.div(duration?.toFloat() ?: 1f)).coerceIn(0f, 1f)

    }

    /**
     * An entry counts as seen only once the clamped fraction passes 0.97.
     */
    fun isSeen(): Boolean = getWatchProgress() > 0.97f


}
