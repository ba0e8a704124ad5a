/*
 * Event that pairs a video id with the media3 AdPlaybackState the ad engine publishes for that
 * video.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.event

import androidx.media3.common.AdPlaybackState

internal class AdEngineUpdateAdPlaybackStateEvent(
    val videoId: String,
    val adPlaybackState: AdPlaybackState
) : AdEngineEvent
