/*
 * Decides from saved progress and the item's duration whether canPlay holds, writes that into the
 * owner's loading flag, and when it is true sends a play event for video options, then resets the
 * flag to false after eight seconds.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.renritec.player.playoptionsprovider.PlayOptions

class PlayTrackingJob constructor(
    private val owner: PlaybackTracker,
    private val videoId: String,
    private val item: MediaItem,
    private val skip: Boolean,
    private val playOptions: PlayOptions
) {
    suspend operator fun invoke() {
        // Получаем сохранённые данные о прогрессе просмотра
        val progressData = (owner.scope as DelayAction).loadProgress(videoId)
        val position = progressData?.position ?: 0L
        // Вычисляем продолжительность видео в секундах, либо используем Long.MAX_VALUE если данных нет
        val duration = if (progressData != null && progressData.duration > 0) {
            progressData.duration
        } else {
            val durationMs = item.metadata.durationMs ?: 0L
            durationMs.div(1000).takeIf { it > 0 } ?: Long.MAX_VALUE
        }
        // The position must be at least 5 and at most 8 below the duration: with duration 100,
        // positions 5 to 92 pass while 3 or 95 fail; with an unknown duration only the lower bound
        // applies, and MAX_VALUE - 8 cannot overflow.
        val canPlay = !skip
                && position <= (duration - 8)
                && position >= 5
        withContext(Dispatchers.Main, PollingLoop2(owner, null))
        // Атомарно записываем значение canPlay
        val s = owner.loadingFlow
        // Retrying compareAndSet until it succeeds amounts to an unconditional write.
        while (true) {
            val value = s.value
            if (s.compareAndSet(value, canPlay)) {
                break
            }
        }
        if (!canPlay) {
            return
        }
        // Для видео отправляем событие, затем ждем 8 секунд
        if (playOptions is PlayOptions.Video) {
            (owner.repository as PlaybackAnalytics).tracker.track(
                VideoPlayEvent(
                    playOptions.videoId,
                    PlayOptionsMapping.paramOf(playOptions).paramValue,
                    playOptions.author.id.toString()
                )
            )
        }
        delay(8000)
        // Затем атомарно сбрасываем флаг в false
        val s2 = owner.loadingFlow
        while (true) {
            val value = s2.value
            if (s2.compareAndSet(value, false)) {
                break
            }
        }
    }
}
