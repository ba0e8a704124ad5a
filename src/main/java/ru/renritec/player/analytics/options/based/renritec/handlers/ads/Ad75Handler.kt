/*
 * Handles ad events for one configured stat on top of BaseAdHandler. Every event goes through the
 * base processing, and only an AdSourceEvent.Ad75 also triggers sendAdStat with that event's info.
 * Ad75HandlerFactory builds each instance with its own parameter storage and a sender made for its
 * stat.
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

class Ad75Handler(
    scope: CoroutineScope,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    stat: Stat,
    templateBuilder: TemplateBuilder,
    playerStatSender: PlayerStatSender,
    parametersBuilder: ParametersBuilder
) : BaseAdHandler(
    parametersStorage = parametersStorage,
    storeWritersFactory = storeWritersFactory,
    scope = scope,
    templateBuilder = templateBuilder,
    parametersBuilder = parametersBuilder,
    stat = stat,
    playerStatSender = playerStatSender
) {
    override fun processEvent(event: SourceEvent) {
        // The base processing runs first for every event. Whatever it does with this event is
        // therefore done before sendAdStat runs for the same event.
        super.processEvent(event)

        // Events of any other type stop after the base processing. The type check smart-casts the
        // event so that info can be read.
        if (event is AdSourceEvent.Ad75) {
            sendAdStat(event.info)
        }
    }
}
