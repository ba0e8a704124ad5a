package unnamed

import kotlinx.coroutines.launch

class VideoDurationUpdater(
    private val cachedDurationSec: AnimationStateRef,
    private val owner: ProgressSaver,
    private val videoId: String,
) {
    /**
     * The duration is cached once, in seconds. Later updates keep that value even if the reported
     * duration changes.
     */
    suspend fun update(state: FilterState) {
        // долгота текущей позиции воспроизведения
        val positionDuration = Dispatchers2.toMillis(state.contentPosition)

        // долгота видео
        val videoDuration = state.contentDuration?.let { Dispatchers2.toMillis(it.rawValue) } ?: 0L

        // если мы еще не закешировали продолжительность видео и сейчас она приехала,
        // то закешируем
        var durationSec = cachedDurationSec.element as Long?
        if (durationSec == null && videoDuration > 0L) {
            // For example, 125400 ms is stored as 125 seconds, because integer division drops the
            // remainder.
            durationSec = videoDuration / 1000L
            cachedDurationSec.element = durationSec
        }

        // Мы можем сохранить позицию только тогда, когда нам известно:
        // 1) текущая позиция
        // 2) продолжительность видео
        val validPositionDuration = positionDuration > 0L
        val position = durationSec?.takeIf { validPositionDuration }
            ?: return

        // With skipPosition set, progress is saved with position zero while the cached duration is
        // still sent.
        val trackingSeconds = if (!owner.skipPosition) {
            positionDuration / 1000L
        } else {
            0L
        }
        val progressManager = owner.progressStore as ProgressManager
        progressManager.scope.launch(
            block = SaveProgressTask(progressManager, videoId, trackingSeconds, position, null)
        )
    }
}
