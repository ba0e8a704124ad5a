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

class StatEndHandler(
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
     * Later putAll calls overwrite earlier keys, so common parameters win over builder parameters,
     * and either can replace "final" or "event_name".
     */
    private suspend fun MutableMap<String, String>.addParameters() {
        // Признак завершающего события
        put("final", "1")
        put("event_name", stat.name.orEmpty())
        putAll(parametersBuilder.build())
        putAll(CommonParameters.get(parametersStorage))
    }

    override fun processEvent(event: Event) {
        super.processEvent(event)

        when (event) {
            is PlayerEvents.StopEvent -> {
                // Only the last stop is reported; earlier stops send nothing.
                if (event.isLast) {
                    // Parameters are built inside the coroutine, so they reflect storage when it
                    // runs, not when the event arrived.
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
}
