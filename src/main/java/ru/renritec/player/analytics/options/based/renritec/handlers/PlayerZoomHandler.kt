/*
 * Sends the configured stat once a zoom gesture ends. processEvent passes every event to the base
 * StatHandler first, and only a ZoomEnded event triggers a send. The send runs in a coroutine on
 * the shared scope, and its parameter map is built by the base getParams together with
 * addParameters.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers

import ru.renritec.player.analytics.options.based.renritec.getParamsValuesAsMap
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.common.optionsanalytics.tv.storewriters.factory.RenritecStoreWritersFactory
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender

internal class PlayerZoomHandler(
    scope: CoroutineScope,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: RenritecStoreWritersFactory,

    private val stat: Stat,
    private val playerStatSender: PlayerStatSender,
    private val parametersBuilder: ParametersBuilder,
) : StatHandler(
    scope,
    parametersStorage,
    storeWritersFactory.create(parametersStorage)
) {

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)

        // Other events are handled only by the base handler, and no stat is sent for them.
        if (event is RenritecSourceEvents.ZoomEnded) {
            scope.launch {
                playerStatSender.send(
                    stat = stat,
                    parameters = getParams { addParameters(it) }
                )
            }
        }
    }

    /**
     * Later putAll calls overwrite earlier keys. If a key repeats, stored parameters win over
     * common ones, and both win over final and event_name.
     */
    private suspend fun addParameters(map: MutableMap<String, String>) {
        // For zoom stats, final is always 0 and does not depend on the event.
        map["final"] = "0"
        map["event_name"] = stat.name ?: ""

        val commonParams = parametersBuilder.getParams()
        map.putAll(commonParams)

        val storeParams = parametersStorage.getParamsValuesAsMap()
        map.putAll(storeParams)
    }
}
