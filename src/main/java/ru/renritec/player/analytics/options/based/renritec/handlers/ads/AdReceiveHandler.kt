/*
 * Reacts to ad events for a single stat: after the shared base-class processing, an ad-receive
 * event triggers sending that stat with the ad section info. The base handler does the parameter
 * gathering and sending.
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

internal class AdReceiveHandler(
    scope: CoroutineScope,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    stat: Stat,
    templateBuilder: TemplateBuilder,
    playerStatSender: PlayerStatSender,
    parametersBuilder: ParametersBuilder
) : BaseAdHandler(scope, parametersStorage, storeWritersFactory, stat, templateBuilder, playerStatSender, parametersBuilder) {

    /**
     * Every event reaches the base handler, including ones this class ignores.
     */
    override fun processEvent(event: SourceEvent) {
        // Calling super first lets the base class update its state before a send is triggered by
        // the same event.
        super.processEvent(event)
        // Only AdReceive leads to a send; every other event type is passed over here.
        when (event) {
            is AdSourceEvent.AdReceive -> sendAdStat(event.info)
            else -> {
                /* no-op */
            }
        }
    }

}
