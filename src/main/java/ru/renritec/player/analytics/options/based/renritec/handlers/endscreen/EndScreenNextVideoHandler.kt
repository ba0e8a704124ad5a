/*
 * Reports that the end-screen next-video offer was shown, using the same flow as the click handler
 * but keyed to EndScreenNextVideoShown. The base StatHandler sees each event first. A matching
 * event then starts a coroutine that fills a map via getParams and addParameters and sends it with
 * the configured Stat. The storage passed to the base class and to the created store writers is
 * also the last source merged into the parameters.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.endscreen

import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.renritec.getParamsValuesAsMap
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler

internal class EndScreenNextVideoHandler(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat,
) : StatHandler(
    scope = scope,
    parametersStorage = parametersStorage,
    storeWriterList = storeWritersFactory.create(parametersStorage),
) {

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)
        // Events of any other type pass through the base handling only and send nothing from here.
        when (event) {
            is RenritecSourceEvents.EndScreenNextVideoShown -> {
                scope.launch {
                    val params = getParams { addParameters(it) }
                    playerStatSender.send(stat, params)
                }
            }

            else -> Unit
        }
    }

    private suspend fun addParameters(parameters: MutableMap<String, String>) {
        parameters["final"] = "1"
        // A Stat without a name still yields an event_name key, set to an empty string.
        parameters["event_name"] = stat.name.orEmpty()
        parameters += parametersBuilder.getParams()
        // Added last, storage values override equal keys from the builder and the two fixed
        // entries.
        parameters += parametersStorage.getParamsValuesAsMap()
    }
}
