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

class StatResumeHandler(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: ParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat,
) : StatHandler(scope, parametersStorage, storeWritersFactory.create(parametersStorage)) {

    override fun handleEvent(event: Event) {
        super.handleEvent(event)

        // Only turning autoplay on reports a resume. The same toggle with enabled false goes to
        // StatPauseHandler.
        if (event is AutoPlayActions.Toggled && event.enabled) {
            scope.launch {
                val params = getParams(::addParameters)
                playerStatSender.send(stat, params)
            }
        }
    }

    private suspend fun addParameters(params: MutableMap<String, String>) {
        params["final"] = "0"
        // A stat without a name still sends the event_name key, with an empty value.
        params["event_name"] = stat.name.orEmpty()
        params.putAll(parametersBuilder.build())
        // Common parameters are put last, so they replace any key of the same name set above.
        params.putAll(CommonParameters.parameters(parametersStorage))
    }
}
