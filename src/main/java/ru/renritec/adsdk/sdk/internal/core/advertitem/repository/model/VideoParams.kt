/*
 * Pairs an advert item playlist with a flag marking whether the video is live.
 */
package ru.renritec.adsdk.sdk.internal.core.advertitem.repository.model

import kotlin.jvm.JvmField
import ru.renritec.adsdk.sdk.internal.core.advertitem.model.AdvertItemPlaylist

internal class VideoParams(
    val playlist: AdvertItemPlaylist,
    @JvmField val isLive: Boolean,
)
