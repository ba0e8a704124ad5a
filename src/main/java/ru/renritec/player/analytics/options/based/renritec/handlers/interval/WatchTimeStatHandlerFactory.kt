/*
 * Builds an IntervalStatHandler for each watch-time stat in the given list. Every handler shares
 * the injected coroutine scope, parameters builder and store-writers factory, but gets its own
 * timings manager, sender and new accumulative parameters storage. As a result, timing and
 * accumulated-parameter state never passes between handlers made by one call.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.interval

import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory
import ru.renritec.player.analytics.options.based.renritec.RenritecStatEvent
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory

import kotlinx.coroutines.CoroutineScope

import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandlerFactory
import ru.renritec.player.analytics.options.based.core.timings.TimingsManager
import ru.renritec.player.analytics.options.based.core.timings.processor.StatTimingProcessor

class WatchTimeStatHandlerFactory(
    private val scope: CoroutineScope,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory,
) : StatHandlerFactory() {
    override fun create(stats: List<Stat>): List<StatHandler> {
        // Only stats named exactly like RenritecStatEvent.Watchtime are kept. Any other stat in the list
        // gets no handler from this factory.
        val watchTimeStats = stats.filterTo(ArrayList()) { it.name == RenritecStatEvent.Watchtime.eventName }
        // With no matching stats the factory returns an empty list and creates nothing. For
        // example, a list of three stats where one is named like Watchtime yields exactly one
        // handler.
        if (watchTimeStats.isEmpty()) return emptyList()
        val handlers = mutableListOf<StatHandler>()
        // Two stats with the same name each get their own handler, so the stat is tracked and sent
        // twice.
        watchTimeStats.forEach { statName ->
            val statsList = listOf(statName)
            // A new TimingsManager is built for each stat so that interval timings of one handler
            // never affect another.
            val manager = TimingsManager(WatchTimeProcessorFactory, ::StatTimingProcessor)
            val sender = playerStatSenderFactory.createSender(statName)
            // The storage is created anew for every handler, so accumulated parameters start empty
            // and are not mixed between stats.
            val handler = IntervalStatHandler(
                scope = scope,
                storeWritersFactory = storeWritersFactory,
                parametersStorage = RenritecAccumulativeParametersStorage(),
                stats = statsList,
                timingsManager = manager,
                playerStatSender = sender,
                parametersBuilder = parametersBuilder
            )
            handlers.add(handler)
        }
        return handlers
    }
}
