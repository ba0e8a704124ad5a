/*
 * Sends this handler's stat once for each RecommendationsShown event, matched by equality rather
 * than by type. Every event first goes through the base StatHandler. Then a coroutine launched on
 * the shared scope fills a map through getParams and addParameters and passes it, with the stat,
 * to PlayerStatSender. Parameters are filled the same way as in the click handler: fixed keys
 * first, then built and accumulated values.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.recommendation

import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.getParamsValuesAsMap
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory

import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler

internal class RecommendationPauseStatHandler(
    parametersBuilder: ParametersBuilder,
    playerStatSender: PlayerStatSender,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat,
) : StatHandler(
    scope = scope,
    parametersStorage = parametersStorage,
    storeWriterList = storeWritersFactory.create(parametersStorage),
) {
    /**
     * These are kept as private fields so the launched coroutine and addParameters can still reach
     * the sender and builder after construction.
     */
    private val statSender: PlayerStatSender = playerStatSender
    private val parametersBuilder: ParametersBuilder = parametersBuilder

    /**
     * Base handling runs for every event; only RecommendationsShown also sends a stat, one per
     * event.
     */
    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)
        if (event == RenritecSourceEvents.RecommendationsShown) {
            // Because the work is launched, the caller never waits on parameter building or
            // sending, and a failure there is not thrown from processEvent.
            scope.launch {
                val parameters = getParams {
                    addParameters(it)
                }
                statSender.send(stat, parameters)
            }
        }
    }

    /**
     * Order matters because putAll overwrites existing keys. For example, a storage value for
     * "final" would replace "0".
     */
    private suspend fun addParameters(parameters: MutableMap<String, String>) {
        parameters["final"] = "0"
        parameters["event_name"] = stat.name.orEmpty()
        parameters.putAll(parametersBuilder.getParams())
        parameters.putAll(parametersStorage.getParamsValuesAsMap())
    }
}
