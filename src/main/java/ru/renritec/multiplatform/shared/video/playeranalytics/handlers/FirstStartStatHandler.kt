/*
 * Counts progress events and sends the stat once their count equals delay. Until it sends, every
 * event also goes to the base handler. After watchTime is set, all tracking stops. stat,
 * playerStatSender and delayDelegate are lateinit and must be set before events arrive.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.getEventParamsLastValues
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

/**
 * Отправляется после [delay] событий прогресса просмотра видео
 */
internal class FirstStartStatHandler : StatHandler() {

    // null, пока событие не отправлено
    var watchTime: Int? by Delegates.observable<Int?>(null) { _, _, _ -> }

    /**
     * Each increment returns a distinct value, so the equality check matches at most one event.
     */
    private val watchTimeProgress = AtomicInteger()

    override fun processEvent(event: SourceEvent) {
        // отслеживаем события пока не отправилось событие
        if (watchTime == null) {
            super.processEvent(event)
            // With delay 3, the third ProgressChanged triggers the send.
            if (event is PlayerSourceEvents.ProgressChanged && watchTimeProgress.incrementAndGet() == delay) {
                onProgressReachedDelay()
            }
        }
    }

    /**
     * Later puts override earlier keys, so stored last values win over the base params and
     * "final".
     */
    override suspend fun provideCustomParams(): Map<String, String> = buildMap {
        put("final", "1")
        put("event_name", stat.name.orEmpty())
        putAll(getParams())
        putAll(parametersStorage.getEventParamsLastValues())
    }

    /**
     * Просмотр до [delay] достигнут
     */
    fun onProgressReachedDelay() {
        scope.launch {
            // Set inside the coroutine, so events that arrive before it runs are still tracked.
            watchTime = delay

            playerStatSender.send(stat, getParams())
        }
    }

    lateinit var stat: PlayerStat
    lateinit var playerStatSender: PlayerStatSender
    lateinit var delayDelegate: Lazy<Number>
    val delay: Int
        get() = delayDelegate.value.toInt()

    companion object
}
