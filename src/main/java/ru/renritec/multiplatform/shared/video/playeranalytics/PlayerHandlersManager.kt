/*
 * Dispatches player analytics events to a list of stat handlers inside a traced async section.
 * Every event first reaches the current handlers. VideoLoaded and VideoPlayedAgain then clear
 * those handlers, build new ones from the event options and pass the same event to the new set.
 * PlayOptionsLoaded builds early handlers from its options instead. handlersList must be assigned
 * before any call that reads it.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics

import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.handlers.StatHandler
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.mutliplatform.core.platformutils.traceAsyncSection
import ru.renritec.performanceanalytics.ProfilerTraceKey

internal class PlayerHandlersManager {

    /**
     * Reading this before assignment throws, so it has to be set before processEvent or
     * clearHandlers runs.
     */
    lateinit var handlersList: MutableList<StatHandler>

    suspend fun processEvent(event: SourceEvent) = traceAsyncSection(ProfilerTraceKey.PLAYER_ANALYTICS_MANAGER_PROCESS_EVENT.sectionName) {
        // Handlers for the previous video still get the triggering event before they are cleared
        // below.
        handlersList.forEach { it.processEvent(event) }
        when (event) {
            is PlayerSourceEvents.VideoLoaded -> {
                clearHandlers()
                createHandlers(event.options)
                // The rebuilt handlers receive the same event again, so it is the first event they
                // see.
                handlersList.forEach { it.processEvent(event) }
            }

            is PlayerSourceEvents.VideoPlayedAgain -> {
                clearHandlers()
                createHandlers(event.options)
                handlersList.forEach { it.processEvent(event) }
            }

            is PlayerSourceEvents.PlayOptionsLoaded -> {
                createEarlyHandlers(event.options)
            }

            else -> {}
        }
    }

    suspend fun createHandlers(stats: List<PlayerStat>?) {
        if (stats != null) {
            TODO("Not yet implemented")
        }
    }

    fun createEarlyHandlers(stats: List<PlayerStat>?) {
        if (stats != null) {
            TODO("Not yet implemented")
        }
    }

    /**
     * Calls onCleared on each handler before emptying the list, so every handler is notified
     * before removal.
     */
    fun clearHandlers() {
        handlersList.forEach { it.onCleared() }
        handlersList.clear()
    }
}
