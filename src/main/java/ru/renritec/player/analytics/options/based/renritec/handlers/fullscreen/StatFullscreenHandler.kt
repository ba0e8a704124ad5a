package ru.renritec.player.analytics.options.based.renritec.handlers.fullscreen

import actions.AutoPlayActions
import common.CommonParameters
import events.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import storage.ParametersStorage
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory

class StatFullscreenHandler(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: ParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat,
) : StatHandler(
    scope = scope,
    parametersStorage = parametersStorage,
    storeWriter = storeWritersFactory.create(parametersStorage),
) {
    /**
     * Order sets precedence: each putAll overrides matching keys written before it, so common
     * parameters have the final say.
     */
    private suspend fun MutableMap<String, String>.addParameters() {
        put("final", "0")
        // A null stat name is sent as an empty string.
        put("event_name", stat.name.orEmpty())
        putAll(parametersBuilder.build())
        putAll(CommonParameters.get(this@StatFullscreenHandler.parametersStorage))
    }

    override fun processEvent(event: Event) {
        super.processEvent(event)
        when(event) {
            // Only the Fullscreen action sends a stat; other events are ignored here.
            AutoPlayActions.Fullscreen -> {
                scope.launch {
                    playerStatSender.send(stat, getParams { addParameters() })
                }
            }
        }
    }
}
