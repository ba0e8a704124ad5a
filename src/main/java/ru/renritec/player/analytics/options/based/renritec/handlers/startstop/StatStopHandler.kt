package ru.renritec.player.analytics.options.based.renritec.handlers.startstop

import commonparams.CommonParameters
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

class StatStopHandler constructor(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: ParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat
) : StatHandler(scope, parametersStorage, storeWritersFactory.create(parametersStorage)) {
    private suspend fun MutableMap<String, String>.addParameters() {
        // "final" is "1" here and "0" in StatStartHandler. The putAll calls below can still
        // replace it.
        put("final", "1")
        put("event_name", stat.name ?: "")
        putAll(parametersBuilder.buildParameters())
        putAll(CommonParameters.fromStorage(parametersStorage))
    }

    override fun processEvent(event: Event) {
        super.processEvent(event)

        when (event) {
            is PlayerEvents.StopEvent -> scope.launch {
                playerStatSender.send(
                    stat = stat,
                    params = getParams { addParameters() }
                )
            }
        }
    }
}
