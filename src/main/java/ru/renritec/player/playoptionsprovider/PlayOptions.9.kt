package ru.renritec.player.playoptionsprovider

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

/**
 * The interface is encoded and decoded through PlayOptionsSerializer instead of the generated
 * sealed serializer, while Video keeps its own generated one.
 */
@Serializable(with = PlayOptionsSerializer::class)
sealed interface PlayOptions : Parcelable {
    /**
     * Only url is required, so decoding fails without it; every other missing key falls back to
     * null, an empty list or false.
     */
    @Serializable
    @Parcelize
    class Video(
        val url: String,
        val clientSelector: String? = null,
        val clientUrl: String? = null,
        val preview: Preview? = null,
        val duration: Int? = null,
        val baseUrl: String? = null,
        val source: Source? = null,
        val serverPing: ServerPing? = null,
        val statPlay: VideoStatApi? = null,
        val videoLink: List<VideoLink> = emptyList(),
        val drm: Drm? = null,
        val isLive: Boolean = false,
        val materialType: String? = null,
        val statPauseByUser: VideoStat? = null,
        val statRewind: List<VideoStat> = emptyList(),
        val statCurrentTime: VideoStat? = null,
        val statPlayerOpen: VideoStat? = null,
        val statManualQuality: VideoStat? = null,
        val statAutoQuality: VideoStat? = null,
        val statStop: VideoStat? = null,
        val statPauseAuto: List<VideoStat> = emptyList(),
        val statVideoClick: VideoStat? = null,
    ) : PlayOptions {

        @Serializable
        @Parcelize
        data class VideoStat(
            val body: String? = null,
            val name: String? = null,
            val start: Float? = null,
            val count: Int? = null,
            val delay: Float? = null,
            val method: String? = null,
            @SerialName("url_template")
            val urlTemplate: String? = null
        ) : Parcelable

        /**
         * Unlike VideoStat, the method is read from "method_str", so the two stat shapes do not
         * share JSON.
         */
        @Serializable
        @Parcelize
        data class VideoStatApi(
            val name: String? = null,
            val start: Float? = null,
            val count: Int? = null,
            val delay: Float? = null,
            @SerialName("method_str")
            val method: String? = null,
            @SerialName("ev_type")
            val eventType: String? = null
        ) : Parcelable
    }
}
