package unnamed

/**
 * Удаляет MediaSourceApi у AdsMediaSource
 */
internal class AdsMediaSourceRemover(
    private val playbackController: AdsPlaybackController,
    private val adsMediaSource: AdsMediaSource,
    private val eventListener: MediaEventListener,
) {

    /**
     * Detaches this source's listener. The shared MediaSourceApi is dropped only when it has no
     * listeners left and is not the current video.
     */
    suspend fun remove() {
        // Removed first, so a repeated call finds no entry and returns.
        val loadedAds = playbackController.loadedAds.remove(key = adsMediaSource)
        val mediaSourceKey = loadedAds?.key ?: return
        val mediaSourceApi =
            playbackController.loaders[SessionKey(key = mediaSourceKey)] ?: return

        mediaSourceApi.listeners.remove(eventListener)

        val message =
            "SSPRU-1830 [${mediaSourceApi.clientId}] remove media3 api, totalApis = ${mediaSourceApi.listeners.size}"
        try {
            ErrorReporter.reporter?.invoke(message)
        } catch (e: Throwable) {
            // reporting failures are ignored
        }

        if (mediaSourceApi.listeners.isNotEmpty()) {

            // если на этом MediaSourceApi что-то есть ничего не делаем, дожидаемся других AdsMediaSource
            return
        }

        if (playbackController.currentVideoKey == mediaSourceKey) {

            // если на этом MediaSourceApi все еще идет видео не удаляем
            return
        }
        playbackController.loaders.remove(key = SessionKey(key = mediaSourceKey))
    }
}
