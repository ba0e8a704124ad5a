/*
 * Builds analytics stat handlers from stats by passing the stats to every injected factory and
 * appending what each returns to the handlersList inherited from the base manager. There are two
 * paths, regular and early, which differ only in calling create or createEarly on each factory.
 * Scope and event sources go straight to the base class. Handlers are appended with addAll rather
 * than replaced, so repeated calls add up.
 */
package ru.renritec.player.analytics.options.based.core.manager

import kotlinx.coroutines.CoroutineScope

import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandlerFactory

/**
 * Аналитика собранная по [Stat], с помощью [StatHandlerFactory].
 */
class SimpleOptionsAnalyticsManager(
    scope: CoroutineScope,
    eventsSourceList: List<EventsSource>,
    private val statHandlersFactoryList: List<StatHandlerFactory>
) : AbstractOptionsAnalyticsManager(scope, eventsSourceList) {

    override suspend fun createHandlers(stats: List<Stat>?) {
        // Null stats leave handlersList untouched rather than being treated as an empty list.
        stats ?: return
        handlersList.addAll(statHandlersFactoryList.createHandlers(stats))
    }

    override suspend fun createEarlyStatHandlers(stats: List<Stat>?) {
        stats ?: return
        handlersList.addAll(statHandlersFactoryList.createEarlyHandlers(stats))
    }

    /**
     * Concatenates the factories' results in list order: if factory A yields two handlers and B
     * yields one, the result is three handlers with A's first. An empty factory list gives an
     * empty list.
     */
    fun List<StatHandlerFactory>.createHandlers(stats: List<Stat>): List<StatHandler> {
        val resultHandlers = mutableListOf<StatHandler>()
        this.forEach { factory -> resultHandlers.addAll(factory.create(stats)) }
        return resultHandlers
    }

    fun List<StatHandlerFactory>.createEarlyHandlers(stats: List<Stat>): List<StatHandler> {
        val resultHandlers = mutableListOf<StatHandler>()
        this.forEach { factory -> resultHandlers.addAll(factory.createEarly(stats)) }
        return resultHandlers
    }
}
