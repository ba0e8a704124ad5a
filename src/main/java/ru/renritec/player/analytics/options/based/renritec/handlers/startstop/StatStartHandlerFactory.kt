/*
 * Picks out the stats whose name marks a start event and wraps each one in a StatStartHandler. All
 * handlers from one call share the injected scope, parameters builder and store writers factory.
 * Each one gets its own sender, created from that stat, and its own freshly constructed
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
class StatStartHandlerFactory(
    private val scope: CoroutineScope,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory,
) : StatHandlerFactory() {

    /**
     * The name must equal RenritecStatEvent.StatStart.eventName exactly. Stats named for stop or
     * load events are skipped, an empty list returns an empty list, and two matching stats produce
     * two handlers in their original order.
     */
    override fun create(stats: List<Stat>): List<StatHandler> {
        return stats
            .filter { it.name == RenritecStatEvent.StatStart.eventName }
            .map {
                // Calling create twice with the same stats builds new handlers, senders and
                // storages each time, rather than reusing the earlier ones.
                StatStartHandler(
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
