/*
 * Builds one interval handler for each stat whose name matches the stat-event entry, keeping input
 * order. Each handler gets only its own stat, a sender created for that stat and a fresh
 * accumulative parameter storage. Handlers built here share only the scope, parameters builder and
 * store writers factory passed to this class.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.interval

import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.renritec.RenritecStatEvent
import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandlerFactory
import ru.renritec.player.analytics.options.based.core.timings.TimingsManager
import ru.renritec.player.analytics.options.based.core.timings.processor.StatTimingProcessor

class StatEventStatHandlerFactory(
    private val scope: CoroutineScope,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory
) : StatHandlerFactory() {

    /**
     * With no matching stats the method returns an empty list before any TimingsManager or sender
     * is created.
     */
    override fun create(stats: List<Stat>): List<StatHandler> {
        val statEvents = stats
            .filterTo(mutableListOf()) { it.name == RenritecStatEvent.StatEvent.eventName }

        if (statEvents.isEmpty()) return emptyList()

        return statEvents.map { statEvent ->
            // Создаём для каждого
            IntervalStatHandler(
                scope = scope,
                storeWritersFactory = storeWritersFactory,
                stats = listOf(statEvent),
                timingsManager = TimingsManager(
                    finiteProcFactory = StatEventFiniteProcFactory,
                    infiniteProcFactory = { StatTimingProcessor(it) }
                ),
                playerStatSender = playerStatSenderFactory.createSender(statEvent),
                parametersStorage = RenritecAccumulativeParametersStorage(),
                parametersBuilder = parametersBuilder
            )
        }
    }

}
