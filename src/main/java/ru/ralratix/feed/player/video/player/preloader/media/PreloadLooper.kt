package ru.ralratix.feed.player.video.player.preloader.media

import android.os.HandlerThread
import kotlinx.coroutines.CoroutineScope

/**
 * The preload thread that obtainLooper and releaseLooper share (written from those two callers):
 * the thread while one exists, how many callers hold it, and the scope obtainLooper starts it in.
 */
internal class PreloadLooper(val scope: CoroutineScope) {
    var handlerThread: HandlerThread? = null
    var count: Int = 0
}
