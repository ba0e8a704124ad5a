/*
 * Drives periodic heartbeat stats for a video. When playback starts, it cancels any earlier timing
 * run, tells each store writer an interval began, and collects the TimingsManager flow. Each
 * emitted stat is sent, and then the buffered parameters are cleared. Play and pause events pause
 * or resume the timing. When the timing is cancelled, its last value is still sent, marked final,
 * outside cancellation. The stat, playerStatSender and handlerJob fields must be assigned before
 * events arrive.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.video.playeranalytics.getEventParams
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.IntervalsStatEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender
import ru.renritec.multiplatform.shared.video.playeranalytics.timings.TimingsManager
import ru.renritec.multiplatform.shared.video.playeranalytics.timings.processor.TimingsCancellationException
import ru.renritec.multiplatform.shared.video.playeranalytics.urlbuilder.ParametersBuilder

class HeartBeatStatHandler(
    private val timingsManager: TimingsManager,
    private val parametersBuilder: ParametersBuilder,
) : StatHandler() {

    /**
     * These hold the stat and final flag of the send in progress, which provideCustomParams reads;
     * reading them before the first sendStat throws IllegalStateException.
     */
    private var cachedVideoStat: PlayerStat by Delegates.notNull()
    private var cachedIsLastEvent: Boolean by Delegates.notNull()

    /**
     * This is passed to TimingsManager on every start; as a lateinit it must be set before a
     * VideoStarted event arrives.
     */
    lateinit var stat: PlayerStat

    lateinit var playerStatSender: PlayerStatSender

    /**
     * Every timing coroutine is a child of this job. cancelChildren restarts the run and keeps the
     * job usable, while onCleared cancels the job itself, so coroutines launched with it
     * afterwards start already cancelled.
     */
    lateinit var handlerJob: Job

    override fun onCleared() {
        // отменяем корутины обработчика, чтобы они ничего не отправили после закрытия плеера
        handlerJob.cancel()
        super.onCleared()
    }

    /**
     * Отправляем постоянно heartbeat через интервалы
     */
    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)
        when (event) {

            // если пришло начало проигрывания
            is PlayerSourceEvents.VideoStarted -> {
                // отменим ранее запущенную или не законченную корутину
                handlerJob.cancelChildren()
                // запускаем хартбиты
                startIntervals()
            }
            is PlayerSourceEvents.PlayPauseChanged -> {
                // замер интервалов идёт только во время воспроизведения
                if (event.isPlaying) {
                    timingsManager.resume()
                } else {
                    timingsManager.pause()
                }
            }

        }
    }

    /**
     * Writers are notified before the coroutine launches, so IntervalStarted comes before any
     * IntervalFinished from this run.
     */
    private fun startIntervals() {
        sendIntervalStarted()
        scope.launch(handlerJob) {
            // Each emission is one finished interval; if the flow throws
            // TimingsCancellationException, its lastValue is sent as the final stat.
            timingsManager.startTiming(statsList = listOf(stat))
                .onEach { intervalStat ->
                    // Сообщаем, что интервал пройден, и отправляем стат
                    sendIntervalFinished()
                    sendStat(intervalStat)
                    // The reset happens after each send, so the next interval does not carry this
                    // interval's buffered items.
                    parametersStorage.apply {
                        bufferedItemsList.clear()
                        clearAllParamsExceptList(deleteImmediate)
                    }
                }
                .catch { e: Throwable ->
                    if (e is TimingsCancellationException) {
                        // Only TimingsCancellationException reaches this branch; any other
                        // throwable is absorbed by this catch and ends collection without a final
                        // stat.
                        sendIntervalFinished()
                        // Отправляем последний стат, даже если корутина отменена
                        withContext(NonCancellable) {
                            // NonCancellable lets the suspending send and the cleanup finish even
                            // though the coroutine is already cancelled; passing true makes the
                            // final param "1".
                            sendStat(e.lastValue, true)
                            parametersStorage.apply {
                                bufferedItemsList.clear()
                                clearAllParamsExceptList(deleteImmediate)
                            }
                        }
                    }
                }
                .collect()
        }
    }

    /**
     * Сообщаем старт интервального замера в StoreWriter'ы
     */
    private fun sendIntervalStarted() {
        // Each store writer receives the event synchronously, in list order.
        storeWriterList.forEach {
            it.processEvent(IntervalsStatEvent.IntervalStarted)
        }
    }

    /**
     * Сообщаем финиш интервального замера в StoreWriter'ы
     */
    internal fun sendIntervalFinished() {
        // This is also called from the cancellation branch, so writers see IntervalFinished both
        // after a completed interval and on cancellation.
        storeWriterList.forEach {
            it.processEvent(IntervalsStatEvent.IntervalFinished)
        }
    }


    /**
     * The arguments are cached before sending, so provideCustomParams describes this stat;
     * isLastEvent defaults to false for regular intervals.
     */
    internal suspend fun sendStat(videoStat: PlayerStat, isLastEvent: Boolean = false) {
        cachedVideoStat = videoStat
        cachedIsLastEvent = isLastEvent
        playerStatSender.send(
            stats = videoStat,
            customParams = getParams()
        )
    }

    /**
     * Later putAll calls overwrite earlier keys, so reader params beat builder params, which beat
     * final and event_name. For example, if the builder returns final=1 while cachedIsLastEvent is
     * false, the result has final=1.
     */
    override suspend fun provideCustomParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["final"] = if (cachedIsLastEvent) "1" else "0"
        // A null stat name gives an empty event_name instead of leaving the key out.
        params["event_name"] = cachedVideoStat.name ?: ""
        params.putAll(parametersBuilder.getParams())
        params.putAll(parametersStorage.readerList.getEventParams())
        return params
    }
}
