/*
 * Sends the Middle quartile stat once per arming. Every event first reaches the base StatHandler.
 * An AutoPlay event re-arms the handler, and a Middle quartile event while armed launches a
 * coroutine that builds the parameter map and passes it with the stat to the sender. The map holds
 * fixed fields, the builder's parameters and the values accumulated in the storage.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.quartiles

import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.getParamsValuesAsMap
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler

class MiddleQuartileStatHandler(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: AccumulativeParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat
) : StatHandler(scope, parametersStorage, storeWritersFactory.create(parametersStorage)) {

    /**
     * Starts armed, so the first Middle quartile event after creation sends the stat.
     */
    private val pending = AtomicBoolean(true)

    /**
     * The order of steps sets precedence: putAll overwrites existing keys, so the builder or the
     * storage can replace final and event_name, and storage values win over builder values. A null
     * stat name is sent as an empty string.
     */
    private suspend fun addParameters(params: MutableMap<String, String>) {
        params["final"] = "0"
        params["event_name"] = stat.name ?: ""
        params.putAll(parametersBuilder.getParams())
        params.putAll(parametersStorage.getParamsValuesAsMap())
    }

    override fun processEvent(event: SourceEvent) {
        // The base handler sees every event, including AutoPlay events that return early below.
        super.processEvent(event)
        when {
            event is RenritecSourceEvents.AutoPlay -> {
                // A change of autoplay re-arms the handler, so the next Middle quartile sends again.
                pending.set(true)
                return
            }

            event == RenritecSourceEvents.Quartile.Middle -> {
                if (pending.get()) {
                    // Sending runs later in the scope, so the parameters reflect the state when
                    // the coroutine runs, not strictly when the event arrived.
                    scope.launch {
                        // addParameters is passed to getParams to fill the map that is then sent.
                        val params = getParams { addParameters(it) }
                        playerStatSender.send(stat, params)
                    }
                    // The flag is cleared as soon as sending is launched, so later Middle quartile events
                    // are ignored until the next AutoPlayChanged.
                    pending.set(false)
                }
            }
        }
    }
}
