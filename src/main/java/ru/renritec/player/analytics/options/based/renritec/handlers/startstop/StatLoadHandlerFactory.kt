/*
 * Picks out the stats whose name marks a load event and wraps each one in a StatLoadHandler.
 * Handlers built here share the factory's coroutine scope, parameters builder and store writers
 * factory. Each one gets a sender made from its own stat by playerStatSenderFactory and a new
 * RenritecAccumulativeParametersStorage instance.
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
class StatLoadHandlerFactory(
    private val scope: CoroutineScope,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory,
) : StatHandlerFactory() {

    /**
     * Returns one handler per stat named RenritecStatEvent.StatLoad.eventName, keeping the order
     * of the input. A list without such stats, or an empty list, yields an empty result. Repeated
     * stats are not merged.
     */
    override fun create(stats: List<Stat>): List<StatHandler> {
        return stats
            .filter { it.name == RenritecStatEvent.StatLoad.eventName }
            .map {
                // A new storage is constructed on every pass, so handlers from one call or from
                // repeated calls never share one instance.
                StatLoadHandler(
                    scope = scope,
                    stat = it,
                    playerStatSender = playerStatSenderFactory.createSender(it),
                    parametersStorage = RenritecAccumulativeParametersStorage(),
                    parametersBuilder = parametersBuilder,
                    storeWritersFactory = storeWritersFactory,
                )
            }
    }
}
