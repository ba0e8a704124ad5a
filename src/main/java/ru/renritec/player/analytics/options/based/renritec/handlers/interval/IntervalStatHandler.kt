/*
 * Turns player and ad events into interval-based stat reporting. A video start opens an interval
 * in every store writer and launches a collector of heartbeat stats from the timings manager. Each
 * heartbeat closes the interval, sends the stat with the accumulated parameters, clears them and
 * opens the next interval. Pauses and ad blocks call onPause, while resumed playback and ad end
 * cancel the manager's processors. A video stop cancels the collector; if the heartbeats then end
 * with a TimingsCancellationException, its last value is sent as the final stat.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.interval

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.core.timings.TimingsManager
import ru.renritec.player.analytics.options.based.core.timings.processor.TimingsCancellationException
import ru.renritec.player.analytics.options.based.renritec.getParamsValuesAsMap
import ru.renritec.player.analytics.options.based.renritec.eventsource.AdSourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.IntervalsSourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents

internal class IntervalStatHandler(
    scope: CoroutineScope,
    storeWritersFactory: StoreWritersFactory,
    parametersStorage: AccumulativeParametersStorage,
    private val stats: List<Stat>,
    private val timingsManager: TimingsManager,
    private val playerStatSender: PlayerStatSender,
    private val parametersBuilder: ParametersBuilder,
) : StatHandler(
    scope = scope,
    parametersStorage,
    storeWriterList = storeWritersFactory.createStoreWriters(parametersStorage)
) {

    /**
     * Parent of the heartbeat collectors. cancelChildren stops them but leaves this job active, so
     * the same job can host the collector for the next video.
     */
    private val handlerJob = Job()

    override fun processEvent(event: SourceEvent) {
        // The base handler sees every event before the interval logic below runs.
        super.processEvent(event)
        when (event) {
            is VideoSessionEvent.VideoStarted -> {
                // Cancels a collector left over from an earlier start, so a repeated VideoStarted
                // does not leave two heartbeat flows sending stats.
                handlerJob.cancelChildren()
                startIntervals()
            }

            is VideoSessionEvent.VideoStopped -> {
                stopIntervals()
            }

            is RenritecSourceEvents.PlayPauseChanged -> {
                if (event.isPlaying) {
                    timingsManager.cancelProcessors()
                } else {
                    timingsManager.onPause()
                }
            }

            is AdSourceEvent.AdBlockStartPlaying -> {
                timingsManager.onPause()
            }
            is AdSourceEvent.AdBlockFinishedPlaying -> {
                timingsManager.cancelProcessors()
            }

        }
    }

    fun startIntervals() {
        // Opens the interval before collecting, so the first heartbeat has an open interval to
        // finish.
        sendIntervalStarted()
        scope.launch(handlerJob) {
            timingsManager.getHeartBeats(stats)
                .onEach { videoStat ->
                    sendIntervalFinished()
                    sendStat(videoStat)
                    // Clears after sending, so the next interval accumulates parameters from
                    // empty.
                    parametersStorage.clear()
                    sendIntervalStarted()
                }.catch {
                    // Heartbeats were cancelled: still send the last stat as the final one
                    if (it is TimingsCancellationException) {
                        sendIntervalFinished()
                        // The collector is usually being cancelled at this point, and
                        // NonCancellable lets the final send and clear still complete.
                        withContext(NonCancellable) {
                            sendStat(it.getLastValue(), true)
                            parametersStorage.clear()
                        }
                    }
                }.collect()
        }
    }

    fun stopIntervals() {
        handlerJob.cancelChildren()
    }

    fun sendIntervalStarted() {
        storeWriterList.forEach {
            it.processEvent(IntervalsSourceEvent.IntervalStarted)
        }
    }

    fun sendIntervalFinished() {
        storeWriterList.forEach {
            it.processEvent(IntervalsSourceEvent.IntervalFinished)
        }
    }

    suspend fun sendStat(
        videoStat: Stat,
        isLastEvent: Boolean = false,
    ) {
        playerStatSender.send(videoStat, getParams {
            addParameters(videoStat, isLastEvent, it)
        })
    }

    suspend fun addParameters(
        videoStat: Stat,
        isLastEvent: Boolean,
        parameters: MutableMap<String, String>,
    ) {
        // "final" is "1" only on the cancellation path in startIntervals; a null stat name is sent
        // as an empty event_name.
        parameters["final"] = if (isLastEvent) "1" else "0"
        parameters["event_name"] = videoStat.name ?: ""

        parametersBuilder.getParams().forEach { (key, value) ->
            parameters[key] = value
        }

        parameters.putAll(parametersStorage.getParamsValuesAsMap())
    }
}
