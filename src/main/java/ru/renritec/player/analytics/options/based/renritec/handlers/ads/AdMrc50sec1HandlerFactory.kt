/*
 * Builds AdMrc50sec1Handler instances from a list of configured Stat entries, one handler for each
 * entry whose name equals the AdMrc50sec1 event name. All handlers from one factory share its
 * scope, template builder, parameters builder and store writers factory. The parameters storage
 * and the sender are made per handler inside create.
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

class AdMrc50sec1HandlerFactory(
    @JvmField val scope: CoroutineScope,
    @JvmField val templateBuilder: TemplateBuilder,
    @JvmField val parametersBuilder: ParametersBuilder,
    @JvmField val storeWritersFactory: StoreWritersFactory,
    @JvmField val playerStatSenderFactory: PlayerStatSenderFactory,
) : StatHandlerFactory() {

    /**
     * Names are compared exactly. An empty list, or one with no matching name, yields an empty
     * list. Two matching entries yield two handlers, and createSender is called once for each.
     */
    override fun create(stats: List<Stat>): List<StatHandler> {
        // Each handler gets a newly built RenritecAccumulativeParametersStorage, so accumulated
        // parameters never share a storage instance. Its sender comes from createSender with that
        // handler's own stat.
        return stats
            .filter { stat -> stat.name == RenritecStatEvent.AdMrc50sec1.eventName }
            .map { stat ->
                AdMrc50sec1Handler(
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
