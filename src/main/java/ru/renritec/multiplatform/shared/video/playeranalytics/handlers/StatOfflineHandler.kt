/*
 * Turns playback start and pause events into a cycle of interval stats. Start or resume signals
 * the store writers and launches a coroutine that collects stats from the timings manager. For
 * each emitted stat it closes the interval, sends the stat with its parameters, then resets the
 * interval timestamp. Pausing closes the interval and cancels the collection. If the flow fails
 * with TimingsCancellationException, its last value is sent as final, and the last sent stat and
 * flag are cached for provideCustomParams.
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

internal class StatOfflineHandler : StatHandler() {

    /**
     * Parent of the interval coroutines. cancelChildren stops collection but leaves the job
     * usable, while cancel in onCleared ends the job itself.
     */
    private val handlerJob: Job = Job()

    /** Заранее заготовленные статы для отсчета интервалов */
    private lateinit var stats: List<PlayerStat>

    private lateinit var playerStatSender: PlayerStatSender

    private lateinit var timingsManager: TimingsManager

    private lateinit var parametersBuilder: ParametersBuilder

    /**
     * Последняя стата, переданная на отправку
     */
    private var cachedVideoStat: PlayerStat by Delegates.notNull()

    /**
     * Является ли событие конечным
     */
    private var cachedIsLastEvent: Boolean by Delegates.notNull()

    override fun onCleared() {
        handlerJob.cancel()
        super.onCleared()
    }

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)

        // Обрабатываем начало воспроизведения и запускаем процесс отсчета
        if (event is PlayerSourceEvents.VideoStarted) {
            // Drops any collection left from the previous video before a new one starts.
            handlerJob.cancelChildren()
            startIntervals()
        }
        // Обрабатываем паузу
        else if (event is PlayerSourceEvents.PlayPauseChanged) {
            // Resuming starts intervals without cancelling existing children, unlike VideoStarted.
            if (event.isPlaying) {
                startIntervals()
            } else {
                sendIntervalFinished()
                // The interval is closed in the store writers before the collecting coroutine is
                // cancelled.
                handlerJob.cancelChildren()
            }
        }
    }

    private fun startIntervals() {
        sendIntervalStarted()
        // Runs as a child of handlerJob, so a pause, a new video or onCleared can cancel it.
        scope.launch(handlerJob) {
            timingsManager.process(stats)
                .onEach { stat ->
                    // Отправляем стату очередного интервала: прерываем запись измерений
                    // для таймингов и ставим текущий таймстамп для интервалов
                    sendIntervalFinished()
                    sendStat(stat)
                    // The timestamp is reset only after the stat is sent, so the next interval
                    // counts from this point.
                    parametersStorage.updateTimeStamp(SystemTimePoint())
                }
                .catch { exception ->
                    // Отсчет интервалов прерван: отправляем последнюю стату как конечную
                    if (exception is TimingsCancellationException) {
                        sendIntervalFinished()
                        // NonCancellable lets the final send and the timestamp update finish even
                        // if the surrounding coroutine is already cancelled.
                        withContext(NonCancellable) {
                            sendStat(exception.lastValue, true)
                            parametersStorage.updateTimeStamp(SystemTimePoint())
                        }
                    }
                }
                .collect()
        }
    }

    /**
     * Информируем хранилища о сигнале начала отсчета интервалов
     */
    private fun sendIntervalStarted() {
        storeWriterList.forEach {
            it.processEvent(IntervalsStatEvent.IntervalStarted)
        }
    }

    /**
     * Информируем хранилища о событии остановки отсчета интервалов
     */
    private fun sendIntervalFinished() {
        storeWriterList.forEach {
            it.processEvent(IntervalsStatEvent.IntervalFinished)
        }
    }

    /**
     * Просто отправить стату. Используется для переходных и конечных статов
     */
    private suspend fun sendStat(videoStat: PlayerStat, isLastEvent: Boolean = false) {
        // provideCustomParams reads these cached values, so they are written before getParams is
        // called.
        cachedVideoStat = videoStat
        cachedIsLastEvent = isLastEvent
        playerStatSender.send(videoStat, getParams())
    }

    /**
     * Добавляем специфичные для оффлайн-статистики параметры:
     * * префикс final и его значение
     * * префикс event_name и его значение
     */
    override suspend fun provideCustomParams(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            // The value is "1" only for the stat sent from the cancellation path.
            put("final", if (cachedIsLastEvent) "1" else "0")
            // A null stat name becomes an empty string.
            put("event_name", cachedVideoStat.name.orEmpty())
            // Later putAll calls overwrite earlier keys, so builder or event parameters can
            // replace final and event_name.
            putAll(parametersBuilder.getParams())
            putAll(getEventParams(parametersStorage))
        }
    }
}
