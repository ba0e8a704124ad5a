/*
 * Hands out the looper of a shared HandlerThread named PreloadThread, and counts its users in
 * count so releaseLooper can quit the thread when the last user leaves.
 */
package ru.ralratix.feed.player.video.player.preloader.media

import android.os.HandlerThread
import android.os.Looper
import kotlinx.coroutines.launch

internal suspend fun PreloadLooper.obtainLooper(): Looper {
    if (handlerThread == null) {
        scope.launch {
            val existing = handlerThread
                if (existing != null) {
                    // The thread already exists, so only the user count grows.
                    count++
                } else {
                    val thread = HandlerThread("PreloadThread").apply { start() }
                    handlerThread = thread
                    count++
                }
            }
        }
    return checkNotNull(handlerThread?.looper)
}
