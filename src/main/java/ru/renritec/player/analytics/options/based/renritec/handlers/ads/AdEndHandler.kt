/*
 * Sends an ad stat for each ad-end event it sees, after letting the base class process that event.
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

internal class AdEndHandler(
    scope: CoroutineScope,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    stat: Stat,
    templateBuilder: TemplateBuilder,
    playerStatSender: PlayerStatSender,
    parametersBuilder: ParametersBuilder,
): BaseAdHandler(scope, parametersStorage, storeWritersFactory, stat, templateBuilder, playerStatSender, parametersBuilder){

    /**
     * super.processEvent runs for every event and comes first, so the base class sees the AdEnd
     * event before the stat is sent, and any other event type stops after that step.
     * shouldWorkAfterPlayerCLose is not overridden here, so the base class's answer applies.
     */
    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)

        if(event is AdSourceEvent.AdEnd) {
            sendAdStat(event.info)
        }
    }
}
