/*
 * Turns a list of configured stats into Ad50Handler instances, one for each stat whose name equals
 * the Ad50 event name. Each handler receives a newly created
 * RenritecAccumulativeParametersStorage, so no accumulated parameters are shared between handlers.
 * Each also receives a sender created for its own stat.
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

/**
 * Builds Ad50Handler instances for stats named after RenritecStatEvent.Ad50. The scope, builders and
 * store writers factory are shared by every handler it creates.
 */
class Ad50HandlerFactory(
    val scope: CoroutineScope,
    val templateBuilder: TemplateBuilder,
    val parametersBuilder: ParametersBuilder,
    val storeWritersFactory: StoreWritersFactory,
    val playerStatSenderFactory: PlayerStatSenderFactory
) : StatHandlerFactory() {

    /**
     * Keeps the input order. An empty list, or one with no matching name, returns an empty list.
     * For example, three stats named after Ad50, Ad75 and Ad50 again produce two separate
     * Ad50Handlers, and each has its own storage and sender.
     */
    override fun create(stats: List<Stat>): List<StatHandler> {
        return stats
            .filter { it.name == RenritecStatEvent.Ad50.eventName }
            .map { stat ->
                Ad50Handler(
                    scope = scope,
                    parametersStorage = RenritecAccumulativeParametersStorage(),
                    storeWritersFactory = storeWritersFactory,
                    stat = stat,
                    templateBuilder = templateBuilder,
                    parametersBuilder = parametersBuilder,
                    playerStatSender = playerStatSenderFactory.createSender(stat)
                )
            }
    }
}
