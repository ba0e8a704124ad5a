/*
 * Sends an ad stat whenever an ad-error event is received, with the base class processing the
 * event first.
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

internal class AdErrorHandler(
    scope: CoroutineScope,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    stat: Stat,
    templateBuilder: TemplateBuilder,
    playerStatSender: PlayerStatSender,
    parametersBuilder: ParametersBuilder,
): BaseAdHandler(scope, parametersStorage, storeWritersFactory, stat, templateBuilder, playerStatSender, parametersBuilder){

    /**
     * Every event goes to super.processEvent before the type check, so the base class's work on an
     * AdError is done before sendAdStat gets the event's info, and events of other types reach
     * only the base. How the handler behaves when the player closes comes from the base class,
     * since shouldWorkAfterPlayerCLose is not overridden.
     */
    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)

        if(event is AdSourceEvent.AdError) {
            sendAdStat(event.info)
        }
    }
}
