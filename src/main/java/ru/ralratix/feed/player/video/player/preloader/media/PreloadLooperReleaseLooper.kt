package ru.ralratix.feed.player.video.player.preloader.media

internal fun PreloadLooper.releaseLooper() {
    // At one or below, the last holder quits the thread and count resets.
    if (count <= 1) {
        handlerThread?.quitSafely()
        // clear references so next getLooper creates a fresh thread
        handlerThread = null
        count = 0
    } else {
        count--
    }
}
