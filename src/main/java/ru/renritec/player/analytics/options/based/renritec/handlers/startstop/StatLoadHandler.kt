package ru.renritec.player.analytics.options.based.renritec.handlers.startstop

import commonparameters.CommonParameters
import events.Event
import events.PlayerEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import storage.ParametersStorage
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory

class StatLoadHandler(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: ParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat,
) : StatHandler(
    parametersStorage = parametersStorage,
    scope = scope,
    stateStorage = storeWritersFactory.create(parametersStorage)
) {
    /**
     * Later puts overwrite earlier keys: common parameters override builder ones, and either can
     * replace "final" or "event_name".
     */
    private suspend fun MutableMap<String, String>.addParameters() {
        // Событие не завершающее
        put("final", "0")
        // A null stat name is sent as an empty string.
        put("event_name", stat.name.orEmpty())
        putAll(parametersBuilder.build())
        putAll(CommonParameters.get(parametersStorage))
    }

    override fun processEvent(event: Event) {
        super.processEvent(event)

        when (event) {
            is PlayerEvents.StartEvent -> {
                // Every StartEvent sends a stat with no last-event check, asynchronously and after
                // the base handling.
                scope.launch {
                    playerStatSender.send(
                        stat = stat,
                        params = params { addParameters() }
                    )
                }
            }
        }
    }
}
