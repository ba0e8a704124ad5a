/*
 * Sends an ad stat when an ad-end-close event arrives, and keeps running after the player closes.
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

internal class AdEndCloseHandler(
    scope: CoroutineScope,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    stat: Stat,
    templateBuilder: TemplateBuilder,
    playerStatSender: PlayerStatSender,
    parametersBuilder: ParametersBuilder,
): BaseAdHandler(scope, parametersStorage, storeWritersFactory, stat, templateBuilder, playerStatSender, parametersBuilder){

    /**
     * The base class handles every event first, so whatever it does with the event is done before
     * this handler sends anything. Only AdSourceEvent.AdEndClose then triggers sendAdStat with the
     * event's info, and every other event goes only to the base.
     */
    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)

        if(event is AdSourceEvent.AdEndClose) {
            sendAdStat(event.info)
        }
    }

    /**
     * Returns true without condition, unlike AdEndHandler and AdErrorHandler, which keep the base
     * class's answer.
     */
    override fun shouldWorkAfterPlayerCLose(): Boolean = true
}
