/*
 * Picks out the pause-recommendation stats from a list and wraps each one in a
 * RecommendationPauseStatHandler. The coroutine scope, parameters builder and store writers
 * factory are passed unchanged to every handler. Each handler gets a sender created for its own
 * stat and a freshly constructed RenritecAccumulativeParametersStorage, so no storage instance is
 * shared between handlers.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.recommendation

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
class RecommendationPauseStatHandlerFactory(
    private val scope: CoroutineScope,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory,
) : StatHandlerFactory() {

    /**
     * The filter uses exact equality against RenritecStatEvent.PauseRecommendation.eventName, so
     * click events under PauseRecommendationClick are left for the other factory. An empty input
     * returns an empty list. Duplicates each get a handler, kept in input order.
     */
    override fun create(stats: List<Stat>): List<StatHandler> {
        return stats
            .filter { it.name == RenritecStatEvent.PauseRecommendation.eventName }
            .map {
                // For a list holding one matching stat and two others, this runs once: one sender
                // and one storage are created.
                RecommendationPauseStatHandler(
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
