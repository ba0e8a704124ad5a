/*
 * Reacts to AdSourceEvent.AdStart by sending the ad stat through the inherited sendAdStat.
 * Storage, templates, parameter building and the sender are all wired through BaseAdHandler.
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

internal class AdStartHandler(
    scope: CoroutineScope,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    stat: Stat,
    templateBuilder: TemplateBuilder,
    playerStatSender: PlayerStatSender,
    parametersBuilder: ParametersBuilder,
) : BaseAdHandler(
    scope = scope,
    parametersStorage = parametersStorage,
    storeWritersFactory = storeWritersFactory,
    stat = stat,
    templateBuilder = templateBuilder,
    playerStatSender = playerStatSender,
    parametersBuilder = parametersBuilder
) {

    /**
     * Base processing runs first for every event, so whatever BaseAdHandler does with the event
     * happens before the stat is sent. After that, only AdStart events call sendAdStat, passing
     * the event's info, and every other event type gets base handling alone. Each AdStart event
     * causes one sendAdStat call here, so a repeated start is sent again by this override.
     */
    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)
        if (event is AdSourceEvent.AdStart) {
            sendAdStat(adEventInfo = event.info)
        }
    }
}
