/*
 * Turns player events into range-start and range-end stat parameters, which it writes into
 * paramsStorage as millisecond strings. A subscription to eventFlow, started in init, keeps the
 * playback state: whether playback is running, the last progress in whole seconds, a position
 * cached at stop, and a rewind counter. The heartbeat callbacks open a range when an interval
 * starts and close it when it ends. Rewind events are debounced, so only the last event of a burst
 * writes range parameters. Pause and stop close a range using the cached position when one is set.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent
import ru.renritec.rutubeplayer.player.stats.newstats.providers.RewindSettingsProvider
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParam.RangeEnd
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParam.RangeStart
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParametersStorage

internal class RangeHandler(
    scope: CoroutineScope,
    playerEventsNotifier: PlayerEventsNotifier,
    private val paramsStorage: StatParametersStorage,
    private val rewindSettingsProvider: RewindSettingsProvider
) : StatHandler(scope) {

    companion object {
        /**
         * Quiet period after a rewind event before it is handled; another rewind within 500 ms
         * cancels the pending one.
         */
        private const val REWIND_DELAY_MS = 500L
    }

    private var isPlaying = false
    private var progressInSeconds = 0L
    /**
     * Net count of rewind events in the current burst: minus one per forward event and plus one
     * per backward event. handleRewindByClick multiplies it by the seek step.
     */
    private var rewindCounter = 0L
    private var rewindJob: Job? = null
    /**
     * Progress saved at player stop, so a later range-end can still report it after
     * progressInSeconds is zeroed; -1 means nothing is cached.
     */
    private var cachedProgressInSeconds: Long = -1

    init {
        playerEventsNotifier
            .eventFlow
            .onEach { event ->
                when (event) {
                    is PlayerNotifierEvent.OnProgressChanged -> {
                        isPlaying = true
                        // Integer division truncates, so 12_999 ms becomes 12 s.
                        progressInSeconds = event.playbackInfo.positionMs / 1000L
                    }

                    is PlayerNotifierEvent.OnPlayPause -> {
                        isPlaying = event.isResumed
                        if (event.isResumed) {
                            // если продолжаем воспроизведение - шлём range-start
                            paramsStorage.put(RangeStart(progressInSeconds.ms().toString()))
                        } else {
                            // если поставили на паузу - шлём range-end
                            sendRangeEnd()
                        }
                    }

                    is PlayerNotifierEvent.OnRewind -> {
                        // суммарно смотрим, мотаем взад/вперед
                        rewindCounter += if (event.isForward) -1 else 1

                        // Cancelling the pending job drops the earlier event of the burst, but
                        // rewindCounter is not reset, so the next job sees the summed count.
                        rewindJob?.cancel()
                        rewindJob = scope.launch {
                            delay(REWIND_DELAY_MS)
                            if (event is PlayerNotifierEvent.OnRewind.OnRewindClick) {
                                handleRewindByClick(event)
                            } else if (event is PlayerNotifierEvent.OnRewind.OnRewindTimeline) {
                                handleRewindByTimeline(event)
                            }
                            // сбросить counter
                            rewindCounter = 0L
                        }
                    }

                    is PlayerNotifierEvent.OnPlayerStop -> {
                        // Stop caches the last progress before zeroing it, so a range-end sent
                        // afterwards uses the stopped position until onHbIntervalStarted clears
                        // the cache.
                        isPlaying = false
                        cachedProgressInSeconds = progressInSeconds
                        progressInSeconds = 0
                        rewindCounter = 0L
                    }

                    else -> {}
                }
            }
            .launchIn(scope)
    }

    override suspend fun onHbIntervalStarted(isFirstInterval: Boolean) {
        // A new interval discards the stop cache and opens a range at the current progress.
        cachedProgressInSeconds = -1
        paramsStorage.put(RangeStart(progressInSeconds.ms().toString()))
    }

    override suspend fun onHbIntervalEnded() {
        sendRangeEnd()
    }

    private suspend fun handleRewindByClick(event: PlayerNotifierEvent.OnRewind.OnRewindClick) {
        val seekStepSeconds =
            if (event.isForward) {
                rewindSettingsProvider.forwardSecondsCount
            } else {
                rewindSettingsProvider.backwardSecondsCount
            }.absoluteValue
        val revindOffset = rewindCounter * seekStepSeconds // rewind x2/x3 .. xN
        // The result is clamped to 0 from below and, when the event carries a duration, to that
        // duration from above; for example, progress 5 with offset -20 gives 0.
        val calculatedProgress = (progressInSeconds + revindOffset).coerceAtLeast(0)
        val finalProgress = event.duration?.let { duration ->
            return@let calculatedProgress.coerceAtMost(duration)
        } ?: calculatedProgress

        // range-start = целевая позиция
        // range-start = текущая позиция (если идёт воспроизведение)
        // range-end = целевая позиция

        paramsStorage.put(RangeStart(finalProgress.ms().toString()))
        // Only while playing is a second range-start written at the current progress, after the
        // one at the target position.
        if (isPlaying) {
            paramsStorage.put(RangeStart(progressInSeconds.ms().toString()))
        }
        paramsStorage.put(RangeEnd(finalProgress.ms().toString()))
    }

    private suspend fun handleRewindByTimeline(event: PlayerNotifierEvent.OnRewind.OnRewindTimeline) {
        paramsStorage.put(RangeStart(event.from.ms().toString()))
        if (isPlaying) {
            paramsStorage.put(RangeStart(event.to.ms().toString()))
        }
        paramsStorage.put(RangeEnd(event.from.ms().toString()))
    }

    private suspend fun sendRangeEnd() {
        // последний нормальный прогресс
        val cachePositionSecond =
            if (cachedProgressInSeconds == -1L) progressInSeconds else cachedProgressInSeconds
        paramsStorage.put(RangeEnd(cachePositionSecond.ms().toString()))
    }


    /**
     * Converts seconds to milliseconds; a null receiver yields null.
     */
    private fun Long?.ms() = this?.times(1_000L)

}
