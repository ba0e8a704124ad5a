/*
 * Sends a one-time first-start stat after a set number of progress events. Once the persisted flag
 * in firstStartStorage is set, every event is ignored; until then events go to the base handler
 * and ProgressChanged events are counted. Reaching delay launches a coroutine that stores the flag
 * and sends the stat with merged parameters.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.firststart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.getParamsLastValuesAsMap
import java.util.concurrent.atomic.AtomicInteger

internal class FirstStartStatHandler(
    scope: CoroutineScope,
    parametersStorage: AccumulativeParametersStorage,
    storeWriterList: List<StoreWriter>,
) : StatHandler(scope, parametersStorage, storeWriterList) {

    companion object {}

    /**
     * All lateinit fields must be assigned before the first processEvent call.
     */
    lateinit var stat: Stat
    lateinit var playerStatSender: PlayerStatSender
    lateinit var parametersBuilder: ParametersBuilder
    lateinit var firstStartStorage: FirstStartStorage
    lateinit var delayLazy: Lazy<Int>

    /**
     * delayLazy is resolved on the first progress event and cached after that.
     */
    val delay by lazy { delayLazy.value }
    private val watchTimeProgress = AtomicInteger(0)

    override fun processEvent(event: SourceEvent) {
        if (firstStartStorage.isFirstStartSent()) return

        super.processEvent(event)

        when (event) {
            is VideoSessionEvent.ProgressChanged -> {
                val currentProgress = watchTimeProgress.incrementAndGet()
                // Equality rather than >= fires once per handler, even when events arriving before
                // the coroutine stores the flag push the counter past delay. A delay below 1 never
                // matches, because the first count is 1.
                if (currentProgress == delay) onProgressReachedDelay()
            }
        }
    }

    fun onProgressReachedDelay() {
        scope.launch {
            firstStartStorage.setFirstStartSent()
            playerStatSender.send(stat, getParams { addParameters(it) })
        }
    }

    private suspend fun addParameters(parameters: MutableMap<String, String>) {
        parameters["final"] = "1"
        parameters["event_name"] = stat.name ?: ""
        parameters.putAll(parametersBuilder.getParams())
        // Each later putAll overwrites earlier keys, so builder values can replace final and
        // event_name, and the last accumulated values replace all of them.
        parameters.putAll(parametersStorage.getParamsLastValuesAsMap())
    }
}
