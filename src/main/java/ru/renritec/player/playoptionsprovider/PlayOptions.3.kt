package ru.renritec.player.playoptionsprovider

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import ru.renritec.adsdk.video.instream.integration.ktxserialization.AdSdkAdvertResponseDto
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import unnamed.CollectionUtils
import unnamed.EmbedOrigin
import unnamed.ExternalOrigin
import unnamed.PlayerOrigin
import unnamed.RemoteOriginType
import unnamed.UnknownRemoteOrigin

/**
 * The sealed interface is encoded through PlayOptionsSerializer instead of the plugin's default
 * polymorphic serializer.
 */
@Serializable(with = PlayOptionsSerializer::class)
sealed interface PlayOptions : Parcelable {

    @Parcelize
    @Serializable
    data class Video(
        val id: Int,
        val author: Author,
        val isAdult: Boolean,
        override val videoId: String,
        val drmToken: String? = null,
        val description: String,
        val liveStreams: LiveStreams,
        val streamType: String? = null,
        val thumbnailUrl: String,
        val title: String,
        val videoBalancer: VideoBalancer,
        val captions: List<Caption>,
        val tv: Tv? = null,
        val hasVideo: Boolean? = null,
        val fts: Long? = null,
        val duration: Long? = null,
        val yast: String? = null,
        val yastLiveOnline: String? = null,
        val referer: String? = null,
        val viewer: Long? = null,
        val viewId: String? = null,
        val tags: List<Tag>? = null,
        val stats: List<VideoStat>,
        val statsApi: List<VideoStatApi>? = null,
        val category: Category? = null,
        val viewsHistory: String? = null,
        val remoteOriginType: String? = null,
        override val httpStatusCode: Int? = null,
        val advert: AdSdkAdvertResponseDto? = null,
    ) : PlayOptions {
        val liveType: VideoLiveType
            get() {
                // Any non-null streamType marks the video as live; the string's value is never
                // inspected here.
                if (streamType != null) {
                    val liveStreamInfo = CollectionUtils.elementOrNull(liveStreams.hls)
                    // DVR support is read only from the HLS entry that elementOrNull returns; a
                    // null result falls back to plain Live rather than failing.
                    return if (liveStreamInfo != null && liveStreamInfo.isDvr) {
                        VideoLiveType.LiveWithDvr
                    } else {
                        VideoLiveType.Live
                    }
                }
                // Without a stream type, liveStreams is ignored entirely, even if it has entries.
                return VideoLiveType.NotLive
            }

        // Maps the raw remote origin string to a known origin, or wraps it when unrecognised.
        val originType: RemoteOriginType
            get() {
                return if (remoteOriginType == PlayerOrigin.remoteOriginType) {
                    PlayerOrigin
                } else if (remoteOriginType == EmbedOrigin.remoteOriginType) {
                    EmbedOrigin
                } else if (remoteOriginType == ExternalOrigin.remoteOriginType) {
                    ExternalOrigin
                } else {
                    // Unmatched strings are kept inside UnknownRemoteOrigin rather than dropped,
                    // so the raw value stays available.
                    UnknownRemoteOrigin(remoteOriginType)
                }
            }

        @Parcelize
        enum class VideoLiveType : Parcelable {
            NotLive,
            Live,
            LiveWithDvr
        }
    }
}
