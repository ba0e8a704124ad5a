package ru.renritec.player.analytics.options.based.core.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource
import ru.renritec.player.analytics.options.based.core.eventsource.PlayerEvents
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler

abstract class AbstractOptionsAnalyticsManager(
    private val scope: CoroutineScope,
    private val eventsSourceList: List<EventsSource>
) {

    private val handlers = mutableListOf<StatHandler>()

    abstract fun onStatsBatch(stats: List<Stat>?)

    abstract suspend fun processStats(stats: List<Stat>?)

    /**
     * Every handler sees each event first; for StartEvent and Flushed, the handlers still
     * registered see it again after removal and stats processing.
     */
    private suspend fun processEvent(event: SourceEvent) {
        handlers.forEach { handler -> handler.handleEvent(event) }

        when (event) {
            is PlayerEvents.StartEvent -> {
                removeHandlersIf { it is ChangeReactionsManager }
                processStats(event.stats)
                handlers.forEach { handler -> handler.handleEvent(event) }
            }
            is PlayerEvents.Flushed -> {
                removeHandlersIf { it is PromoController }
                // Flushed carries no stats, so processStats must accept null.
                processStats(null)
                handlers.forEach { handler -> handler.handleEvent(event) }
            }
            is PlayerEvents.StatsBatch -> {
                onStatsBatch(event.stats)
            }
            is PlayerEvents.Finished -> {
                removeHandlersIf { it is CompositeMetricsConfig }
            }
        }
    }

    /**
     * Matched handlers get notifyWriters before removal; the predicate runs twice, so it must give
     * the same answer both times.
     */
    fun removeHandlersIf(predicate: (StatHandler) -> Boolean) {
        val toDelete = handlers.filter(predicate)
        toDelete.forEach {
            it.notifyWriters()
        }
        handlers.removeAll(predicate)
    }

    /**
     * Clears handlers, then collects each source in its own coroutine in scope; calling again adds
     * another collector per source.
     */
    fun initialize() {
        handlers.clear()
        eventsSourceList.forEach { source ->
            source.events()
                .onEach { processEvent(it) }
                .launchIn(scope)
        }
    }
}
