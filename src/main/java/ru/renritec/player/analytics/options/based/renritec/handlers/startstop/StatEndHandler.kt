/*
 * Sends a final stat when a video session stops at the end of the video. Each event first passes
 * through the base handler; then a VideoStopped with watchedTillEnd set launches a coroutine that
 * builds the parameter map and hands it, with the configured stat, to the sender.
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

class StatEndHandler(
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
     * Later puts win on a shared key, so values from the parameters storage override the
     * builder's, and both override final and event_name.
     */
    private suspend fun MutableMap<String, String>.addParameters() {
        // Признак завершающего события
        put("final", "1")
        // A stat without a name still sends this key, with an empty value.
        put("event_name", stat.name.orEmpty())
        putAll(parametersBuilder.getParams())
        putAll(parametersStorage.getParamsValuesAsMap())
    }

    override fun processEvent(event: SourceEvent) {
        // Base handling runs before the stop check, for every event type.
        super.processEvent(event)

        when (event) {
            is VideoSessionEvent.VideoStopped -> {
                // Only a stop at the video's end is reported; other stops send nothing.
                if (event.watchedTillEnd) {
                    // The map is built inside the coroutine, so it holds the storage values at the
                    // moment the coroutine runs, not when the event arrived.
                    scope.launch {
                        playerStatSender.send(
                            stat = stat,
                            parameters = getParams { it.addParameters() }
                        )
                    }
                }
            }
        }
    }
}
