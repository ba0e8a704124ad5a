/*
 * Turns the configured stat list into ad-receive handlers, one per stat whose name equals the
 * AdReceive event name. Each handler shares the scope, template builder, parameters builder and
 * store-writer factory held by this factory, while its storage and sender are made fresh for its
 * stat.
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
 * The constructor only stores its dependencies; all the work happens in create.
 */
internal class AdReceiveHandlerFactory(
    private val scope: CoroutineScope,
    private val templateBuilder: TemplateBuilder,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory,
) : StatHandlerFactory() {


    /**
     * An empty input, or one with no matching names, gives an empty list, and duplicate matching
     * stats give one handler each.
     */
    override fun create(stats: List<Stat>): List<StatHandler> {
        // Stats are matched by exact name equality, so a stat with a different or missing name
        // gets no handler.
        val adReceiveStats = stats.filter { it.name == RenritecStatEvent.AdReceive.eventName }
        // A new RenritecAccumulativeParametersStorage and sender per stat keep each handler's
        // accumulated values separate.
        return adReceiveStats.map { adReceiveStat ->
            AdReceiveHandler(
                scope = scope,
                parametersStorage = RenritecAccumulativeParametersStorage(),
                storeWritersFactory = storeWritersFactory,
                stat = adReceiveStat,
                templateBuilder = templateBuilder,
                playerStatSender = playerStatSenderFactory.createSender(adReceiveStat),
                parametersBuilder = parametersBuilder,
            )
        }
    }

}
