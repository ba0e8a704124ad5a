/*
 * Adds the negated progress total, stops the playback state, then calls onReady.
 */
package unnamed

private suspend fun FadeOutHost.resetAndNotify(onReady: Runnable) {
    progress.accumulate(0f - progress.total)
    playbackState.isPlaying.value = false
    onReady.run()
}
