/*
 * Creates ad-end handlers from stat configurations. create filters the list down to stats whose
 * name equals the AdEnd event name and maps each one, in order, to an AdEndHandler. Every handler
 * receives the same scope, template builder, parameters builder and store-writers factory held by
 * this factory, plus a sender built for its own stat.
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

internal class AdEndHandlerFactory(
    private val scope: CoroutineScope,
    private val templateBuilder: TemplateBuilder,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory,
) : StatHandlerFactory() {

    override fun create(stats: List<Stat>): List<StatHandler> {
        return stats
            .filter { it.name == RenritecStatEvent.AdEnd.eventName }
            .map {
                // Each handler gets a new RenritecAccumulativeParametersStorage, so nothing one
                // handler accumulates is seen by another, and an empty input or no AdEnd match
                // returns an empty list.
                AdEndHandler(
                    scope = scope,
                    parametersStorage = RenritecAccumulativeParametersStorage(),
                    storeWritersFactory = storeWritersFactory,
                    stat = it,
                    templateBuilder = templateBuilder,
                    playerStatSender = playerStatSenderFactory.createSender(it),
                    parametersBuilder = parametersBuilder,
                )
            }
    }
}
