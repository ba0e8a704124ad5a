/*
 * Sends the configured stat whenever the ExitFullscreen source event arrives, after the base
 * StatHandler has processed each incoming event. The send runs in a coroutine launched on the
 * handler's scope, so processEvent returns without waiting. The parameter map comes from
 * getParams, with addParameters filling it. The store writers are built from the same parameters
 * storage given to the base class.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.fullscreen

import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.getParamsValuesAsMap
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory

class StatExitFullscreenHandler(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat,
) : StatHandler(
    scope = scope,
    parametersStorage = parametersStorage,
    storeWriterList = storeWritersFactory.create(parametersStorage),
) {
    /**
     * Order matters because each put or putAll overwrites keys already present. A builder entry
     * such as "final"="1" replaces the default "0", and accumulated storage values then replace
     * both. A null stat name is sent as an empty string.
     */
    private suspend fun MutableMap<String, String>.addParameters() {
        put("final", "0")
        put("event_name", stat.name.orEmpty())
        putAll(parametersBuilder.getParams())
        putAll(this@StatExitFullscreenHandler.parametersStorage.getParamsValuesAsMap())
    }

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)
        // Any event other than ExitFullscreen gets only the base class handling.
        when(event) {
            RenritecSourceEvents.ExitFullscreen -> {
                scope.launch {
                    playerStatSender.send(stat, getParams { it.addParameters() })
                }
            }
        }
    }
}
