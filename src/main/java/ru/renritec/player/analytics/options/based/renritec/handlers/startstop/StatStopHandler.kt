/*
 * Sends the stat once a video session stops, mirroring the start handler except that it reacts to
 * VideoStopped and marks the map with "final" as "1". Each event goes to the base handler first;
 * the send then happens in a coroutine, with parameters built through getParams from the stat
 * name, the builder and accumulated storage.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.startstop

import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.getParamsValuesAsMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory

class StatStopHandler constructor(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat
) : StatHandler(scope, parametersStorage, storeWritersFactory.create(parametersStorage)) {
    /**
     * Order decides duplicate keys: the builder's values replace the two fixed entries, and
     * storage values replace any builder value under the same key.
     */
    private suspend fun MutableMap<String, String>.addParameters() {
        put("final", "1")
        // Without a stat name, event_name is still present but empty.
        put("event_name", stat.name ?: "")
        putAll(parametersBuilder.getParams())
        putAll(parametersStorage.getParamsValuesAsMap())
    }

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)

        when (event) {
            is VideoSessionEvent.VideoStopped -> scope.launch {
                playerStatSender.send(
                    stat = stat,
                    parameters = getParams { it.addParameters() }
                )
            }
        }
    }
}
