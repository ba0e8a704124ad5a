package ru.renritec.adsdk

import androidx.media3.common.MediaItem
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType
import ru.renritec.adsdk.video.instream.integration.ktxserialization.AdSdkAdvertResponseDto

private val adPlaylists: AdSdkAdPlaylistsModule by lazy { AdSdkAdPlaylistsModule() }

/**
 * Stand-in for the ad SDK's attach-ads-to-item call (the SDK's facade and its ad engine are not
 * rebuilt): the item's ad playlist is built and stored by the SDK's own module, as the SDK does
 * (none while the SDK is not started, i.e. disabled); the item gets no ads configuration, since no
 * ads loader stands behind it.
 */
public fun MediaItem.Builder.setAdvertSupportIfPossible(
    videoId: String,
    advert: AdSdkAdvertResponseDto?,
    contentDurationMs: Long?,
    isLiveStream: Boolean,
): MediaItem.Builder {
    adPlaylists.setAdPlaylist(
        VideoId(videoId),
        advert,
        contentDurationMs,
        videoType = if (isLiveStream) VideoType.STREAM_VIDEO else VideoType.REGULAR_VIDEO
    )
    return setAdsConfiguration(null)
}
