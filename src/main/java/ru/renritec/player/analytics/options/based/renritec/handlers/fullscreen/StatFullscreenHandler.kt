/*
 * Sends the configured stat whenever the EnterFullscreen source event arrives, after the base
 * StatHandler has handled each incoming event. Sending happens in a coroutine launched on the
 * handler's scope, so processEvent does not wait for it. The parameters come from getParams,
 * filled by addParameters. The store writers are created from the same parameters storage passed
 * to the base class.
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

class StatFullscreenHandler(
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
     * Keys written later win. Builder parameters overwrite the "final" and "event_name" defaults
     * on a key clash, and accumulated storage values overwrite everything before them. For
     * example, a storage "event_name" replaces the stat's name.
     */
    private suspend fun MutableMap<String, String>.addParameters() {
        put("final", "0")
        put("event_name", stat.name.orEmpty())
        putAll(parametersBuilder.getParams())
        putAll(this@StatFullscreenHandler.parametersStorage.getParamsValuesAsMap())
    }

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)
        // Events other than EnterFullscreen receive only the base class processing.
        when(event) {
            RenritecSourceEvents.EnterFullscreen -> {
                scope.launch {
                    playerStatSender.send(stat, getParams { it.addParameters() })
                }
            }
        }
    }
}
