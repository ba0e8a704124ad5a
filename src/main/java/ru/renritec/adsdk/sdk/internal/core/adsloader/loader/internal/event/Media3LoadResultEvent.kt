/*
 * Data event that reports the outcome of loading one ad for a video, addressed by player ad group
 * index and ad break index. The companion factories wrap the raw Int indices into those index
 * types. SUCCESS sets result 0 and leaves the exception null, while FAIL sets result 1 and carries
 * the IOException.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event

import java.io.IOException

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.index.AdBreakIndex
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.index.PlayerAdGroupIndex

internal data class Media3LoadResultEvent(
    val result: Int,
    val videoId: VideoId,
    val adGroupIndex: PlayerAdGroupIndex,
    val adBreakIndex: AdBreakIndex,
    val exception: IOException? = null,
) : Media3Event {
    companion object {
        fun SUCCESS(videoId: VideoId, adGroupIndex: Int, adBreakIndex: Int) = Media3LoadResultEvent(
            result = 0,
            videoId = videoId,
            adGroupIndex = PlayerAdGroupIndex(adGroupIndex),
            adBreakIndex = AdBreakIndex(adBreakIndex),
        )

        fun FAIL(videoId: VideoId, adGroupIndex: Int, adBreakIndex: Int, exception: IOException) = Media3LoadResultEvent(
            result = 1,
            videoId = videoId,
            adGroupIndex = PlayerAdGroupIndex(adGroupIndex),
            adBreakIndex = AdBreakIndex(adBreakIndex),
            exception = exception
        )
    }
}
