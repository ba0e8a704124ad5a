package ru.renritec.player.analytics.options.based.renritec.handlers.resumepause

import events.Event
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import parameters.CommonParameters
import storage.ParametersStorage
import actions.AutoPlayActions
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler

class StatPauseHandler(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: ParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat,
) : StatHandler(scope, parametersStorage, storeWritersFactory.create(parametersStorage)) {

    override fun handleEvent(event: Event) {
        super.handleEvent(event)

        // Only turning autoplay off reports a pause. The same toggle with enabled true is reported
        // by StatResumeHandler.
        if (event is AutoPlayActions.Toggled && !event.enabled) {
            // Parameters are read inside the coroutine, so they reflect storage when it runs, not
            // when the event arrived.
            scope.launch {
                val params = getParams(::addParameters)
                playerStatSender.send(stat, params)
            }
        }
    }

    private suspend fun addParameters(params: MutableMap<String, String>) {
        params["final"] = "0"
        params["event_name"] = stat.name.orEmpty()
        params.putAll(parametersBuilder.build())
        // Later puts overwrite earlier keys, so common parameters win over builder output and can
        // replace final or event_name.
        params.putAll(CommonParameters.parameters(parametersStorage))
    }
}
