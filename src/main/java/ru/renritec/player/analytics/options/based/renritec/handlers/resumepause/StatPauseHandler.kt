/*
 * Reports the pause statistic when the player switches to paused. Every event first passes through
 * the StatHandler base. A PlayPauseChanged event with isPlaying false then starts a coroutine in
 * the given scope. That coroutine builds the parameter map through getParams, using addParameters,
 * and hands it with stat to PlayerStatSender.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.resumepause

import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.getParamsValuesAsMap
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler

class StatPauseHandler(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat,
) : StatHandler(scope, parametersStorage, storeWritersFactory.create(parametersStorage)) {

    override fun processEvent(event: SourceEvent) {
        // The base handler sees every event, even ones this class ignores, and it finishes before
        // any send is launched.
        super.processEvent(event)

        // Only a change to paused reports a pause. The change to playing is reported by
        // StatResumeHandler.
        if (event is RenritecSourceEvents.PlayPauseChanged && !event.isPlaying) {
            // The send runs in a coroutine, so processEvent returns without waiting for it.
            scope.launch {
                val params = getParams(::addParameters)
                playerStatSender.send(stat, params)
            }
        }
    }

    private suspend fun addParameters(params: MutableMap<String, String>) {
        params["final"] = "0"
        // A stat with a null name is still sent, with event_name set to an empty string.
        params["event_name"] = stat.name.orEmpty()
        // Later puts replace earlier keys. Storage values therefore win over builder values, and
        // either one can overwrite final or event_name.
        params.putAll(parametersBuilder.getParams())
        params.putAll(parametersStorage.getParamsValuesAsMap())
    }
}
