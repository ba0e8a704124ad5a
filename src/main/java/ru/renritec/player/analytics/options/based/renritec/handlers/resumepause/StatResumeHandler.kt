/*
 * Reports the resume statistic when the player switches to playing. Each event is passed to the
 * StatHandler base first. A PlayPauseChanged event with isPlaying true then starts a coroutine in
 * the given scope. That coroutine assembles parameters through getParams with addParameters and
 * sends them with stat through PlayerStatSender.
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

class StatResumeHandler(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat,
) : StatHandler(scope, parametersStorage, storeWritersFactory.create(parametersStorage)) {

    override fun processEvent(event: SourceEvent) {
        // The base handling runs for all events, including non-resume ones, before the resume
        // check below.
        super.processEvent(event)

        // Only a change to playing reports a resume. The change to paused goes to
        // StatPauseHandler.
        if (event is RenritecSourceEvents.PlayPauseChanged && event.isPlaying) {
            // The send is launched, not awaited, so processEvent returns before the statistic goes
            // out.
            scope.launch {
                val params = getParams(::addParameters)
                playerStatSender.send(stat, params)
            }
        }
    }

    private suspend fun addParameters(params: MutableMap<String, String>) {
        params["final"] = "0"
        // If stat has no name, event_name is still added, as an empty string.
        params["event_name"] = stat.name.orEmpty()
        params.putAll(parametersBuilder.getParams())
        // This put comes last, so a key that both builder and storage supply takes the storage
        // value. Either source can also override final or event_name.
        params.putAll(parametersStorage.getParamsValuesAsMap())
    }
}
