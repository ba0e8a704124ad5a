/*
 * Reports one ad statistic: when an AdSourceEvent.AdMrc50sec1 arrives, the handler lets
 * BaseAdHandler process the event first and then passes the event's info to the inherited
 * sendAdStat. Every constructor argument goes straight to BaseAdHandler, so this class keeps no
 * state of its own.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.ads

import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.core.templatebuilder.TemplateBuilder
import ru.renritec.player.analytics.options.based.renritec.eventsource.AdSourceEvent

class AdMrc50sec1Handler(
    scope: CoroutineScope,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    stat: Stat,
    templateBuilder: TemplateBuilder,
    playerStatSender: PlayerStatSender,
    parametersBuilder: ParametersBuilder
) : BaseAdHandler(
    scope = scope,
    parametersStorage = parametersStorage,
    storeWritersFactory = storeWritersFactory,
    stat = stat,
    templateBuilder = templateBuilder,
    playerStatSender = playerStatSender,
    parametersBuilder = parametersBuilder
) {

    override fun processEvent(event: SourceEvent) {
        // The base class sees every event first, including this one, so its own handling of the
        // event is done before the statistic is sent.
        super.processEvent(event)

        // Only AdMrc50sec1 leads to a send; any other event matches no branch and has no further
        // effect here.
        when (event) {
            is AdSourceEvent.AdMrc50sec1 -> sendAdStat(event.info)
        }
    }
}
