/*
 * Event carrying the previous and new video ids, where either may be null when no video is
 * identified.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.id.VideoId

internal class Media3VideoChangedEvent(
    val prevVideoId: VideoId?,
    val newVideoId: VideoId?,
) : Media3Event
