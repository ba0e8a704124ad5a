/*
 * Builds a handler for each configured stat whose name matches the AdMrc50sec2 event, so one list
 * of stats can be given to many factories and each picks out its own entries. Every handler gets
 * the shared scope, builders and store-writer factory, plus its own fresh parameters storage and a
 * sender made for that stat.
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

internal class AdMrc50sec2HandlerFactory(
    private val scope: CoroutineScope,
    private val templateBuilder: TemplateBuilder,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory
) : StatHandlerFactory() {


    /**
     * Returns an empty list when no stat matches; if the same event name appears twice, two
     * independent handlers are created.
     */
    override fun create(stats: List<Stat>): List<StatHandler> {
        // Exact name equality is used, so a stat with a different or missing name is skipped.
        val adMrcStats = stats.filter { it.name == RenritecStatEvent.AdMrc50sec2.eventName }
        // A new storage per handler keeps accumulated values from leaking between stats.
        return adMrcStats.map { adMrcStat ->
            AdMrc50sec2Handler(
                scope = scope,
                parametersStorage = RenritecAccumulativeParametersStorage(),
                storeWritersFactory = storeWritersFactory,
                stat = adMrcStat,
                templateBuilder = templateBuilder,
                playerStatSender = playerStatSenderFactory.createSender(adMrcStat),
                parametersBuilder = parametersBuilder,
            )
        }
    }

}
