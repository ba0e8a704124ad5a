/*
 * Builds one AdSkipHandler for each configured stat whose name matches the ad skip event, through
 * the create override. All created handlers share the scope, the template builder, the parameters
 * builder and the store writers factory. The parameter storage and the sender are made fresh for
 * each handler, so no state passes between handlers through them.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.ads

import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandlerFactory
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.core.templatebuilder.TemplateBuilder
import ru.renritec.player.analytics.options.based.renritec.RenritecStatEvent
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParametersStorage

internal class AdSkipHandlerFactory(
    private val scope: CoroutineScope,
    private val templateBuilder: TemplateBuilder,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory,
) : StatHandlerFactory() {

    /**
     * The order of the input list is kept, and duplicate matching stats each yield a separate
     * handler. Each handler gets a new RenritecAccumulativeParametersStorage, so handlers never
     * share a storage instance. createSender(stat) is called once per match, so each handler sends
     * through a sender built for its own stat.
     */
    override fun create(stats: List<Stat>): List<StatHandler> {
        return stats
            .filter {
                // The stat name must exactly equal RenritecStatEvent.AdSkip.eventName. Other stats
                // are dropped, and if none match, no handler is created.
                it.name == RenritecStatEvent.AdSkip.eventName
            }
            .map { stat ->
                AdSkipHandler(
                    scope = scope,
                    parametersStorage = RenritecAccumulativeParametersStorage(),
                    storeWritersFactory = storeWritersFactory,
                    stat = stat,
                    templateBuilder = templateBuilder,
                    playerStatSender = playerStatSenderFactory.createSender(stat),
                    parametersBuilder = parametersBuilder
                )
            }
    }
}
