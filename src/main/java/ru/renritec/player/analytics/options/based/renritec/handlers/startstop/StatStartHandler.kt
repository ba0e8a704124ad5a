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

class StatStartHandler constructor(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: ParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat
) : StatHandler(scope, parametersStorage, storeWritersFactory.create(parametersStorage)) {
    private suspend fun MutableMap<String, String>.addParameters() {
        // Later putAll calls replace existing keys, so builder or storage values override "final"
        // and "event_name" if they share a key. A null stat name is sent as "".
        put("final", "0")
        put("event_name", stat.name ?: "")
        putAll(parametersBuilder.buildParameters())
        putAll(CommonParameters.fromStorage(parametersStorage))
    }

    override fun processEvent(event: Event) {
        super.processEvent(event)

        when (event) {
            is PlayerEvents.AutoPlayChanged -> scope.launch {
                playerStatSender.send(
                    stat = stat,
                    params = getParams { addParameters() }
                )
            }
        }
    }
}
