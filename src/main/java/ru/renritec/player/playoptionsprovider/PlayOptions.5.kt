package ru.renritec.player.playoptionsprovider

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.adsdk.video.instream.integration.ktxserialization.AdSdkAdvertResponseDto
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

/**
 * Serialization goes through PlayOptionsSerializer instead of the plugin's default sealed-class
 * handling, so input is not read by a class discriminator.
 */
@Serializable(with = PlayOptionsSerializer::class)
sealed interface PlayOptions: Parcelable {

    /**
     * Properties with a default may be missing from the input. The rest, including the captions
     * and stat lists, must be present or decoding fails. Parcelize still writes the private
     * constructor properties.
     */
    @Parcelize
    @Serializable
    class Video(
        private val id: Int,
        private val author: Author,
        @SerialName("is_adult")
        private val isAdult: Boolean,
        @SerialName("video_id")
        private val videoId: String,
        @SerialName("drm_token")
        private val drmToken: String? = null,
        private val description: String,
        @SerialName("live_streams")
        private val liveStreams: LiveStreams,
        @SerialName("stream_type")
        private val streamType: String? = null,
        @SerialName("thumbnail_url")
        private val thumbnailUrl: String,
        private val title: String,
        @SerialName("video_balancer")
        private val videoBalancer: VideoBalancer,
        private val captions: List<String>,
        private val tv: Tv? = null,
        @SerialName("has_video")
        private val hasVideo: Boolean? = null,
        private val fts: Long? = null,
        private val duration: Long? = null,
        private val yast: String? = null,
        @SerialName("yast_live_online")
        private val yastLiveOnline: String? = null,
        private val referer: String? = null,
        private val viewer: Long? = null,
        @SerialName("view_id")
        private val viewId: String? = null,
        private val tags: List<String>? = null,
        private val stat: List<String>,
        @SerialName("stat_api")
        private val statApi: List<String>? = null,
        private val category: Category? = null,
        @SerialName("views_history")
        private val viewsHistory: String? = null,
        @SerialName("origin_type")
        private val originType: String? = null,
        @SerialName("http_status_code")
        private val httpStatusCode: Int? = null,
        private val advert: AdSdkAdvertResponseDto? = null,
    ): PlayOptions {

        // All four keys are required when decoding.
        @Parcelize
        @Serializable
        data class Author(
            @SerialName("id")
            val id: Int,
            @SerialName("url")
            val url: String,
            @SerialName("name")
            val name: String,
            @SerialName("avatar_url")
            val avatarUrl: String
        ): Parcelable

    }

    /**
     * Category and Tv sit in PlayOptions but implement only Parcelable, so they are not
     * PlayOptions subtypes.
     */
    @Parcelize
    @Serializable
    class Category(
        val id: Int,
        val name: String
    ): Parcelable

    /**
     * The input key "duration" fills durationSeconds. The epg list is required even when it is
     * empty.
     */
    @Parcelize
    @Serializable
    class Tv(
        val id: Int,
        val name: String,
        @SerialName("schedule_id")
        val scheduleId: Int,
        @SerialName("start_ts")
        val startTS: Long,
        @SerialName("duration")
        val durationSeconds: Long?,
        val epg: List<Epg>,
    ) : Parcelable {

        /**
         * Here scheduleId is a nullable String, while Tv.scheduleId is an Int.
         */
        @Parcelize
        @Serializable
        class Epg(
            @SerialName("id")
            val id: String,
            @SerialName("schedule_id")
            val scheduleId: String?,
            @SerialName("name")
            val name: String,
            @SerialName("start_timestamp")
            val startTimestamp: Long,
            @SerialName("end_timestamp")
            val endTimestamp: Long,
        ) : Parcelable

    }

}
