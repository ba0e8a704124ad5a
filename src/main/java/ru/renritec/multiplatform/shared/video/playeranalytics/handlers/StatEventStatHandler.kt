/*
 * Turns player start and play/pause events into interval analytics: each start or resume tells the
 * store writers that an interval began, then collects timings for the configured stat and sends
 * every emitted value with its parameters. All interval coroutines are children of handlerJob, so
 * cancelling its children on the next event ends the running timings. sendStat caches the stat and
 * a final flag that provideCustomParams reads when parameters are built. stat, playerStatSender
 * and handlerJob must be assigned before events arrive.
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
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.IntervalsStatEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.getEventParams
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender
import ru.renritec.multiplatform.shared.video.playeranalytics.timings.TimingsManager
import ru.renritec.multiplatform.shared.video.playeranalytics.timings.processor.TimingsCancellationException

class StatEventStatHandler(
    private val timingsManager: TimingsManager,
): StatHandler() {

    lateinit var stat: PlayerStat

    /**
     * Delegates.notNull throws if this is read before sendStat first assigns it, so
     * provideCustomParams must not run earlier.
     */
    private var cachedVideoStat: PlayerStat by Delegates.notNull()

    private var cachedIsLastEvent: Boolean by Delegates.notNull()

    lateinit var playerStatSender: PlayerStatSender

    lateinit var handlerJob: Job

    override fun onCleared() {
        // Cancels the job itself, not only its children, so any coroutine launched later with it
        // as parent is cancelled at once.
        handlerJob.cancel()
        super.onCleared()
    }

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)

        when(event) {
            is PlayerSourceEvents.VideoStarted -> {
                // завершение всех интервалов
                handlerJob.cancelChildren()
                startIntervals()
            }
            is PlayerSourceEvents.PlayPauseChanged -> {
                // A pause only stops the current intervals; a resume (isPlaying true) starts new
                // ones.
                handlerJob.cancelChildren()
                if (event.isPlaying) {
                    startIntervals()
                }
            }
        }
    }

    private fun startIntervals() {
        sendIntervalStarted()
        // Passing handlerJob makes it the parent, which is what lets cancelChildren stop this
        // collection.
        scope.launch(handlerJob) {
            timingsManager.play(listOf(stat))
                .onEach { videoStat ->
                    sendIntervalFinished()
                    sendStat(videoStat)
                    parametersStorage.clearEventParams()
                }
                .catch { e ->
                    // тайминги прерваны: отправляем последний интервал как финальный
                    if (e is TimingsCancellationException) {
                        sendIntervalFinished()
                        // NonCancellable lets the final send and the clearing finish even if the
                        // coroutine's job is already cancelled. Exceptions of any other type are
                        // absorbed by this catch, and nothing is sent.
                        withContext(NonCancellable) {
                            sendStat(e.lastValue, true)
                            parametersStorage.clearEventParams()
                        }
                    }
                }
                .collect()
        }
    }

    private fun sendIntervalStarted() {
        storeWriterList.forEach {
            it.processEvent(IntervalsStatEvent.IntervalStarted)
        }
    }

    fun sendIntervalFinished() {
        storeWriterList.forEach {
            it.processEvent(IntervalsStatEvent.IntervalFinished)
        }
    }

    suspend fun sendStat(
        videoStat: PlayerStat,
        isLastEvent: Boolean = false,
    ) {
        // Cached before getParams so that the custom parameters describe this send.
        cachedVideoStat = videoStat
        cachedIsLastEvent = isLastEvent
        playerStatSender.send(videoStat, getParams())
    }

    override suspend fun provideCustomParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["final"] = if (cachedIsLastEvent) "1" else "0"
        params["event_name"] = cachedVideoStat.name ?: ""
        // Later putAll calls override earlier keys: if the event parameters hold "final", their
        // value replaces the "1" or "0" set above.
        params.putAll(parametersBuilder.getParams())
        params.putAll(parametersStorage.getEventParams())
        return params
    }

}
