/*
 * Builds one interval handler per offline stat, ordered by start time. Unlike the other factories
 * here, each handler takes its parameters from ParametersStorageProvider.get() instead of a fresh
 * accumulative storage. Its sender comes from the sender factory's create method.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.interval

import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory
import storage.ParametersStorageProvider
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import names.StatName
import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandlerFactory
import ru.renritec.player.analytics.options.based.core.timings.TimingsManager

class StatOfflineHandlerFactory(
    private val scope: CoroutineScope,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory
) : StatHandlerFactory() {

    override fun create(stats: List<Stat>): List<StatHandler> {
        // sortedWith is stable, so offline stats with equal starts keep their input order; for
        // example, starts 30, 10, 30 become 10, 30, 30, and the two 30s keep their order.
        val offlineStats = stats
            .filterTo(mutableListOf()) { it.name == StatName.Offline.value }
            .sortedWith(OfflineStartComparator())

        if (offlineStats.isEmpty()) return emptyList()

        return offlineStats.map { offlineStat ->
            IntervalStatHandler(
                scope = scope,
                storeWritersFactory = storeWritersFactory,
                stats = listOf(offlineStat),
                timingsManager = TimingsManager(
                    finiteProcFactory = OfflineFiniteProcFactory,
                    infiniteProcFactory = OfflineInfiniteProcFactory
                ),
                playerStatSender = playerStatSenderFactory.create(offlineStat),
                videoParams = ParametersStorageProvider.get(),
                parametersBuilder = parametersBuilder
            )
        }
    }

    /**
     * Sorts ascending by start only, without the count tie-break used by the video comparators.
     */
    private class OfflineStartComparator: Comparator<Stat> {
        override fun compare(stat1: Stat, stat2: Stat): Int {
            return compareValues(stat1.start, stat2.start)
        }
    }

}
