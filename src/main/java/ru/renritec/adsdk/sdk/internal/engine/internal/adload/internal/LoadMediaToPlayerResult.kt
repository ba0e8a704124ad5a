package ru.renritec.adsdk.sdk.internal.engine.internal.adload.internal

import androidx.media3.common.MediaItem

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope

// Starts loading the ad media into the player and suspends until the load result is reported.
internal fun MediaLoader.loadMediaToPlayerResult(
    adGroupIndex: Int,
    adIndexInAdGroup: Int,
    mediaItem: MediaItem,
): suspend CoroutineScope.() -> Boolean = {
    suspendCoroutine<Boolean> { continuation ->
        playerAdapter.loadAdMedia(
            adGroupIndex,
            adIndexInAdGroup,
            mediaItem
        )

        // The coroutine stays suspended until the callback registered for this ad position is
        // invoked. suspendCoroutine does not react to cancellation.
        setResultCallback(
            adGroupIndex,
            adIndexInAdGroup,
            ResultCallback(continuation)
        )
    }
}
