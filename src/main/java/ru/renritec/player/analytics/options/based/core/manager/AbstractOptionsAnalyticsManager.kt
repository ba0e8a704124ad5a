/*
 * Routes analytics events from several sources to a shared list of stat handlers and rebuilds that
 * list at video session boundaries. initialize starts one collector per source flow in the given
 * scope, and each event goes to processEvent. processEvent hands the event to every handler, then
 * removes and creates handlers according to the event type. Subclasses create handlers through the
 * two abstract methods, working with the protected handlersList.
 */
package ru.renritec.player.analytics.options.based.core.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler

abstract class AbstractOptionsAnalyticsManager(
    private val scope: CoroutineScope,
    private val eventsSourceList: List<EventsSource>
) {

    protected val handlersList = mutableListOf<StatHandler>()

    abstract suspend fun createEarlyStatHandlers(stats: List<Stat>?)

    abstract suspend fun createHandlers(stats: List<Stat>?)

    /**
     * Every handler sees each event first; for VideoLoaded and VideoPlayedAgain, the handlers still
     * registered see it again after removal and handler creation.
     */
    private suspend fun processEvent(event: SourceEvent) {
        handlersList.forEach { handler -> handler.processEvent(event) }

        when (event) {
            is VideoSessionEvent.VideoLoaded -> {
                // Only handlers created early from the play options survive a new video; the rest
                // are replaced from the event's stat list.
                removeHandlersIf { !it.isEarlyCreated }
                createHandlers(event.statList)
                handlersList.forEach { handler -> handler.processEvent(event) }
            }
            is VideoSessionEvent.VideoPlayedAgain -> {
                removeHandlersIf { it.isAdsHandler() }
                // VideoPlayedAgain is handled without its stats, so createHandlers must accept null.
                createHandlers(null)
                handlersList.forEach { handler -> handler.processEvent(event) }
            }
            is VideoSessionEvent.PlayOptionsLoaded -> {
                // The new early handlers are not given this PlayOptionsLoaded event itself.
                createEarlyStatHandlers(event.options)
            }
            is VideoSessionEvent.VideoWatchSessionEnded -> {
                // When the session ends, only handlers that report they keep working after the
                // player closes remain.
                removeHandlersIf { !it.shouldWorkAfterPlayerCLose() }
            }
        }
    }

    fun removeHandlersIf(predicate: (StatHandler) -> Boolean) {
        // Matches are collected first so that each one can notify its writers before removal; the
        // predicate runs twice and must give the same answer both times.
        val toDelete = handlersList.filter(predicate)
        toDelete.forEach {
            it.notifyWriters()
        }
        handlersList.removeAll(predicate)
    }

    fun initialize() {
        // Clearing drops leftover handlers without calling notifyWriters, unlike removeHandlersIf.
        handlersList.clear()
        eventsSourceList.forEach { source ->
            source.eventFlow
                .onEach { processEvent(it) }
                .launchIn(scope)
        }
    }
}
