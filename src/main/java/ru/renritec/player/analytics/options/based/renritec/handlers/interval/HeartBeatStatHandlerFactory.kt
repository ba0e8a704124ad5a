/*
 * Builds one interval handler per heartbeat stat, with no grouping or sorting, so handlers come
 * out in the order the matching stats were given. Each handler gets a one-element stats list, a
 * sender built from that stat and its own accumulative parameter storage, so no two heartbeat
 * handlers share state created here.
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
import ru.renritec.player.analytics.options.based.core.timings.processor.HeartBeatTimingProcessor
import ru.renritec.player.analytics.options.based.core.timings.processor.StatTimingProcessor

class HeartBeatStatHandlerFactory(
    private val scope: CoroutineScope,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory
) : StatHandlerFactory() {

    /**
     * Stats whose name is not the heartbeat event are ignored, and an input without any returns an
     * empty list and creates no sender.
     */
    override fun create(stats: List<Stat>): List<StatHandler> {
        val hbStats = stats
            .filterTo(mutableListOf()) { it.name == RenritecStatEvent.HeartBeat.eventName }

        if (hbStats.isEmpty()) return emptyList()

        return hbStats.map { hbStat ->
            // Создаём для каждого
            IntervalStatHandler(
                scope = scope,
                storeWritersFactory = storeWritersFactory,
                stats = listOf(hbStat),
                timingsManager = TimingsManager(
                    finiteProcFactory = { HeartBeatTimingProcessor(it) },
                    infiniteProcFactory = ::StatTimingProcessor
                ),
                playerStatSender = playerStatSenderFactory.createSender(hbStat),
                parametersStorage = RenritecAccumulativeParametersStorage(),
                parametersBuilder = parametersBuilder
            )
        }
    }

}
