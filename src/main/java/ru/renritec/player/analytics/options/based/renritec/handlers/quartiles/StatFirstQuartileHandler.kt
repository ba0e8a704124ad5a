/*
 * Sends the stat at most once for the 25% viewing event until the next AutoPlay re-arms it.
 * processEvent passes every event to the base StatHandler first. An AutoPlay event sets shouldSend
 * back to true and stops there. Quartile.First launches a send on the handler's scope and clears
 * the flag, so repeated First events before the next AutoPlay send nothing.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.quartiles

import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.renritec.getParamsValuesAsMap
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler

/**
 * Хендлер обрабатывает процент просмотра 25%.
 */
internal class StatFirstQuartileHandler(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat,
) : StatHandler(
    scope,
    parametersStorage,
    storeWritersFactory.create(parametersStorage)
) {

    /**
     * Starts true, so a Quartile.First arriving before any AutoPlay is still sent.
     */
    private val shouldSend = AtomicBoolean(true)

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)
        when (event) {
            is RenritecSourceEvents.AutoPlay -> {
                shouldSend.set(true)
                // Returning here keeps AutoPlay events away from the quartile check below.
                return
            }
        }

        when (event) {
            RenritecSourceEvents.Quartile.First -> {
                if (shouldSend.get()) {
                    scope.launch {
                        playerStatSender.send(stat, getParams(::addParameters))
                    }
                    // Cleared as soon as the coroutine is launched, before the send runs, so a
                    // send that fails is not repeated.
                    shouldSend.set(false)
                }
            }
        }
    }

    /**
     * Fills the map passed in through the base getParams. Later writes replace earlier keys:
     * storage values beat builder values, which beat "final" and "event_name".
     */
    private suspend fun addParameters(parameters: MutableMap<String, String>) {
        parameters["final"] = "0"
        parameters["event_name"] = stat.name.orEmpty()
        parameters.putAll(parametersBuilder.getParams())
        parameters.putAll(parametersStorage.getParamsValuesAsMap())
    }
}
