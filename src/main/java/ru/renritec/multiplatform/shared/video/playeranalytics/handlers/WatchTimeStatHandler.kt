/*
 * Reports watch-time intervals for a video through a stat sender. When a video starts, any running
 * interval collection is cancelled and a new one is launched under a supervisor job. Store writers
 * are told an interval started; then each value from the timings flow closes the interval, is
 * sent, and advances the interval id. If the flow ends with TimingsCancellationException, its last
 * value is sent as a final event in a non-cancellable context. Each send caches the stat and the
 * final flag so provideCustomParams can add them to the event parameters.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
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

internal class WatchTimeStatHandler: StatHandler() {
    /**
     * Holds the stat of the current send; reading it before the first sendStat throws
     * IllegalStateException, as Delegates.notNull requires.
     */
    private var cachedVideoStat: PlayerStat by Delegates.notNull()
    private var cachedIsLastEvent: Boolean by Delegates.notNull()
    private lateinit var playerStatSender: PlayerStatSender
    private lateinit var timingsManager: TimingsManager

    /**
     * Parent of each interval collection; as a SupervisorJob, a failing child does not cancel the
     * job itself, and cancelling it in onCleared stops all collection.
     */
    private val handlerJob: Job = SupervisorJob()
    private lateinit var stat: PlayerStat

    override fun onCleared() {
        handlerJob.cancel()
        super.onCleared()
    }

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)

        when (event) {
            is PlayerSourceEvents.VideoStarted -> {
                // Cancels only the children, so handlerJob stays usable for the launch that
                // follows; without this the previous collection would keep running beside the new
                // one.
                handlerJob.cancelChildren()
                startIntervals()
            }

            is PlayerSourceEvents.PlayPauseChanged -> {
                event.isPlaying
            }

            else -> {}
        }
    }


    private fun startIntervals() {
        sendIntervalStarted()
        scope.launch(handlerJob) {
            timingsManager.timings(listOf(stat))
                .onEach { intervalStat ->
                    sendIntervalFinished()
                    sendStat(intervalStat)
                    // The id is advanced only after the send returns, as the last step for each
                    // interval.
                    parametersStorage.updateIntervalId()
                }
                .catch { e ->
                    // Cancelled timings still report the last collected value as the final event
                    if (e is TimingsCancellationException) {
                        sendIntervalFinished()
                        // NonCancellable lets the suspending send and id update finish even if the
                        // surrounding coroutine is being cancelled.
                        withContext(NonCancellable) {
                            sendStat(e.lastValue, true)
                            parametersStorage.updateIntervalId()
                        }
                    }
                }
                .collect()
        }
    }

    private fun sendIntervalStarted() {
        storeWriterList.forEach { it.processEvent(IntervalsStatEvent.IntervalStarted) }
    }

    private fun sendIntervalFinished() {
        storeWriterList.forEach { it.processEvent(IntervalsStatEvent.IntervalFinished) }
    }

    /**
     * isLastEvent defaults to false; only the cancellation path passes true.
     */
    private suspend fun sendStat(videoStat: PlayerStat, isLastEvent: Boolean = false) {
        cachedVideoStat = videoStat
        cachedIsLastEvent = isLastEvent
        playerStatSender.send(
            videoStat,
            getParams()
        )
    }

    override suspend fun provideCustomParams(): Map<String, String> {
        return buildMap {
            // Maps the cached flag to a string, e.g. a send from the catch path yields final=1.
            put("final", if(cachedIsLastEvent) "1" else "0")
            put("event_name", cachedVideoStat.name.orEmpty())

            // These putAll calls run after the first two entries, so their keys can overwrite
            // final or event_name.
            putAll(parametersBuilder.getParams())
            putAll(parametersStorage.getEventParams())
        }
    }
}
