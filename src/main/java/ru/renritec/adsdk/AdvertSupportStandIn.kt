package ru.renritec.adsdk

import androidx.media3.common.MediaItem
import ru.renritec.adsdk.video.instream.integration.ktxserialization.AdSdkAdvertResponseDto

/**
 * Plain stand-in for the ad SDK's attach-ads-to-item call (the SDK's facade is not rebuilt): the
 * SDK counts as disabled, so the item gets no ads configuration, as the SDK does when disabled.
 */
public fun MediaItem.Builder.setAdvertSupportIfPossible(
    videoId: String,
    advert: AdSdkAdvertResponseDto?,
    contentDurationMs: Long?,
    isLiveStream: Boolean,
): MediaItem.Builder = setAdsConfiguration(null)
