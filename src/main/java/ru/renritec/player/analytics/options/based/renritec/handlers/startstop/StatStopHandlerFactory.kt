/*
 * Picks out the stats whose name marks the stop-close event and wraps each one in a
 * StatStopHandler. The scope, parameters builder and store writers factory are shared by all
 * handlers. Each one gets a sender created for its own stat and a new
 * RenritecAccumulativeParametersStorage.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.startstop

import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandlerFactory
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.renritec.RenritecStatEvent
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParametersStorage

/**
 * Фабрика для создания cтат хандлеров по [Stat].
 */
class StatStopHandlerFactory(
    private val scope: CoroutineScope,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory,
) : StatHandlerFactory() {

    /**
     * Only stats named RenritecStatEvent.StatStopClose.eventName pass the filter, in input order.
     * Empty or non-matching input yields an empty list, and duplicates are kept as separate
     * handlers.
     */
    override fun create(stats: List<Stat>): List<StatHandler> {
        return stats
            .filter { it.name == RenritecStatEvent.StatStopClose.eventName }
            .map {
                // Named arguments bind by name, so listing parametersStorage before
                // playerStatSender does not change which parameter each value fills. It does mean
                // the storage is built before createSender is called.
                StatStopHandler(
                    scope = scope,
                    stat = it,
                    parametersStorage = RenritecAccumulativeParametersStorage(),
                    playerStatSender = playerStatSenderFactory.createSender(it),
                    parametersBuilder = parametersBuilder,
                    storeWritersFactory = storeWritersFactory,
                )
            }
    }
}
