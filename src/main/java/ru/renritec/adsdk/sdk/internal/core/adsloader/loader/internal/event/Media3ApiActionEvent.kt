/*
 * Event that pairs a video id with an AdsLoader event listener and an action code. The companion
 * builds ADD with code 1 and REMOVE with code 0, so consumers tell the two apart by the action
 * value.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event

import androidx.media3.exoplayer.source.ads.AdsLoader

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.id.VideoId

internal class Media3ApiActionEvent(
    val action: Int,
    val videoId: VideoId,
    val api: AdsLoader.EventListener,
) : Media3Event {
    companion object {
        fun ADD(videoId: VideoId, api: AdsLoader.EventListener) = Media3ApiActionEvent(
            action = 1,
            videoId = videoId,
            api = api,
        )

        fun REMOVE(videoId: VideoId, api: AdsLoader.EventListener) = Media3ApiActionEvent(
            action = 0,
            videoId = videoId,
            api = api
        )
    }
}
