/*
 * Builds one ad-click stat handler for each matching stat configuration. create keeps only the
 * stats whose name equals the AdClick event name and wraps each one in an AdClickHandler, keeping
 * the input order. Every handler this factory makes shares the scope, template builder, parameters
 * builder and store-writers factory given to it. Each handler gets its own accumulative parameters
 * storage and its own sender from playerStatSenderFactory.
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

internal class AdClickHandlerFactory(
    private val scope: CoroutineScope,
    private val templateBuilder: TemplateBuilder,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory,
) : StatHandlerFactory() {

    /**
     * An empty list, or one with no AdClick stat, yields an empty list, and two stats with the
     * same name yield two separate handlers.
     */
    override fun create(stats: List<Stat>): List<StatHandler> {
        return stats
            .filter { it.name == RenritecStatEvent.AdClick.eventName }
            .map {
                AdClickHandler(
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
