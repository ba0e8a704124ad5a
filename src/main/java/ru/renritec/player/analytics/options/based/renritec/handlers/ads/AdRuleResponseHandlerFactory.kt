/*
 * Turns each configured stat named for the ad rule response event into an AdRuleResponseHandler,
 * and builds them in createEarly rather than create. Every handler shares the scope, the
 * parameters builder and the store writers factory. Each one gets its own parameter storage and
 * its own sender.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.ads

import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandlerFactory
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.renritec.RenritecStatEvent
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParametersStorage

internal class AdRuleResponseHandlerFactory(
    private val scope: CoroutineScope,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory,
) : StatHandlerFactory() {

    /**
     * Stats match only on exact name equality, and the input order is kept. Duplicate matching
     * stats each get their own handler, and an empty or non-matching list gives an empty result.
     * Unlike the other ad factories, this one passes no TemplateBuilder to the handlers it
     * creates.
     */
    override fun createEarly(stats: List<Stat>): List<StatHandler> {
        return stats
            .filter {
                it.name == RenritecStatEvent.AdRuleResponse.eventName
            }
            .map { stat ->
                AdRuleResponseHandler(
                    scope = scope,
                    parametersStorage = RenritecAccumulativeParametersStorage(),
                    storeWritersFactory = storeWritersFactory,
                    stat = stat,
                    playerStatSender = playerStatSenderFactory.createSender(stat),
                    parametersBuilder = parametersBuilder
                )
            }
    }
}
