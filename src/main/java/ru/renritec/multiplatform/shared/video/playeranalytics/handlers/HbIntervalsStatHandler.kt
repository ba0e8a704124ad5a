/*
 * Turns player events into periodic heartbeat statistics. On VideoStarted it stops any running
 * interval collection and launches a new one in the inherited scope under a handler-owned Job,
 * while play/pause changes go to the timings manager. Store writers get IntervalStarted before
 * collection begins and IntervalFinished before each stat is sent. sendStat caches the stat and
 * final flag first, because provideCustomParams reads those cached values.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.properties.Delegates
import ru.renritec.multiplatform.shared.video.playeranalytics.getEventParams
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.IntervalsStatEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender
import ru.renritec.multiplatform.shared.video.playeranalytics.timings.TimingsManager
import ru.renritec.multiplatform.shared.video.playeranalytics.timings.processor.TimingsCancellationException
import ru.renritec.multiplatform.shared.video.playeranalytics.urlbuilder.ParametersBuilder

class HbIntervalsStatHandler(
    private val playerStatSender: PlayerStatSender,
    private val timingsManager: TimingsManager,
    private val parametersBuilder: ParametersBuilder
) : StatHandler() {

    /**
     * Delegates.notNull makes reading this before the first sendStat throw; provideCustomParams
     * depends on it being set.
     */
    var cachedVideoStat: PlayerStat by Delegates.notNull()

    var cachedIsLastEvent: Boolean by Delegates.notNull()

    /**
     * Parent of the interval coroutines: cancelChildren restarts collection while keeping the Job
     * usable, whereas cancel in onCleared ends it for good.
     */
    private val handlerJob = Job()

    private val stats = mutableListOf<PlayerStat>()

    override fun onCleared() {
        handlerJob.cancel()
        super.onCleared()
    }

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)
        when (event) {
            is PlayerSourceEvents.VideoStarted -> {
                // Cancels the previous video's collection so only one interval flow runs at a
                // time.
                handlerJob.cancelChildren()
                startIntervals()
            }
            is PlayerSourceEvents.PlayPauseChanged -> {
                timingsManager.setPlaying(event.isPlaying)
            }
            else -> {
            }
        }
    }

    fun startIntervals() {
        sendIntervalStarted()
        scope.launch(handlerJob) {
            timingsManager.processFlow(stats)
                .onEach { stat ->
                    sendIntervalFinished()
                    sendStat(stat)
                    parametersStorage.clearEventParams()
                }
                .catch { e ->
                    // A timings cancellation carries the last stat, which is sent as the final event
                    if (e is TimingsCancellationException) {
                        sendIntervalFinished()
                        // The collecting coroutine is already being cancelled, so NonCancellable
                        // lets the final suspend send and clearing finish.
                        withContext(NonCancellable) {
                            sendStat(e.lastValue, true)
                            parametersStorage.clearEventParams()
                        }
                    }
                }
                .collect()
        }
    }

    fun sendIntervalStarted() {
        storeWriterList.forEach {
            it.processEvent(IntervalsStatEvent.IntervalStarted)
        }
    }

    fun sendIntervalFinished() {
        storeWriterList.forEach {
            it.processEvent(IntervalsStatEvent.IntervalFinished)
        }
    }

    suspend fun sendStat(videoStat: PlayerStat, isLastEvent: Boolean = false) {
        cachedVideoStat = videoStat
        cachedIsLastEvent = isLastEvent

        playerStatSender.send(videoStat, getParams())
    }

    override suspend fun provideCustomParams(): MutableMap<String, String> {
        val resultParams = mutableMapOf<String, String>()
        // Only the stat from the cancellation path is sent with isLastEvent true, giving "1";
        // every stat from onEach gives "0".
        resultParams["final"] = if (cachedIsLastEvent) "1" else "0"
        resultParams["event_name"] = cachedVideoStat.name.orEmpty()
        // Later putAll calls overwrite matching keys, so event params override builder params,
        // which override final and event_name.
        resultParams.putAll(parametersBuilder.getParams())
        resultParams.putAll(parametersStorage.getEventParams())

        return resultParams
    }
}
