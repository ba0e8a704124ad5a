/*
 * Sends a non-final stat each time a video is loaded. The base handler sees every event first; a
 * VideoLoaded then launches a coroutine that collects the parameters and passes them, with the
 * configured stat, to the sender. It mirrors the end handler except for the final flag and the
 * trigger event.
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

class StatLoadHandler(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat,
) : StatHandler(
    parametersStorage = parametersStorage,
    scope = scope,
    storeWriterList = storeWritersFactory.create(parametersStorage)
) {
    /**
     * With putAll, storage values replace builder values on equal keys, and either can replace
     * final or event_name; for instance a storage entry final=1 would win over the 0 set here.
     */
    private suspend fun MutableMap<String, String>.addParameters() {
        // Событие не завершающее
        put("final", "0")
        // Null names map to an empty string.
        put("event_name", stat.name.orEmpty())
        putAll(parametersBuilder.getParams())
        putAll(parametersStorage.getParamsValuesAsMap())
    }

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)

        when (event) {
            is VideoSessionEvent.VideoLoaded -> {
                // Every VideoLoaded sends a stat with no last-event check, asynchronously and after
                // the base handling.
                scope.launch {
                    // processEvent returns before this call runs, so a send error goes to the
                    // scope, not to the caller of processEvent.
                    playerStatSender.send(
                        stat = stat,
                        parameters = getParams { it.addParameters() }
                    )
                }
            }
        }
    }
}
