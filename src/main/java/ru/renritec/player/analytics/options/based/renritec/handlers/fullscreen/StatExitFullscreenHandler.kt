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

class StatExitFullscreenHandler(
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
     * Later puts override earlier keys, so builder values can replace "final" and "event_name",
     * and common parameters win over both.
     */
    private suspend fun MutableMap<String, String>.addParameters() {
        put("final", "0")
        put("event_name", stat.name.orEmpty())
        putAll(parametersBuilder.build())
        putAll(CommonParameters.get(this@StatExitFullscreenHandler.parametersStorage))
    }

    override fun processEvent(event: Event) {
        // The base handler sees every event first, before the exit-fullscreen check.
        super.processEvent(event)
        when(event) {
            AutoPlayActions.ExitFullscreen -> {
                // Sent in a coroutine, so processEvent returns before the stat goes out.
                scope.launch {
                    playerStatSender.send(stat, getParams { addParameters() })
                }
            }
        }
    }
}
