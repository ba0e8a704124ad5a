/*
 * Maps stat configurations to ad-error handlers: create keeps only stats named after the AdError
 * event and builds one AdErrorHandler for each, in the input order. The five constructor
 * dependencies are held for the factory's life. Four of them are passed as they are to every
 * handler, and the sender factory is asked for a separate sender for each stat.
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

internal class AdErrorHandlerFactory(
    private val scope: CoroutineScope,
    private val templateBuilder: TemplateBuilder,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory,
) : StatHandlerFactory() {

    /**
     * Duplicate AdError stats produce duplicate handlers, each with its own new parameters storage
     * and sender, and no matching stat gives an empty list.
     */
    override fun create(stats: List<Stat>): List<StatHandler> {
        return stats
            .filter { it.name == RenritecStatEvent.AdError.eventName }
            .map {
                AdErrorHandler(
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
