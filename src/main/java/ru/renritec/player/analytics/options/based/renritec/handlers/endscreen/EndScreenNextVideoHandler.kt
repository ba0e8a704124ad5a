package ru.renritec.player.analytics.options.based.renritec.handlers.endscreen

import events.Event
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import common.CommonParameters
import storage.ParametersStorage
import actions.AutoPlayActions
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler

internal class EndScreenNextVideoHandler(
    private val parametersBuilder: ParametersBuilder,
    private val playerStatSender: PlayerStatSender,
    parametersStorage: ParametersStorage,
    storeWritersFactory: StoreWritersFactory,
    scope: CoroutineScope,
    private val stat: Stat,
) : StatHandler(
    scope = scope,
    parametersStorage = parametersStorage,
    storeWriter = storeWritersFactory.create(parametersStorage),
) {

    override fun processEvent(event: Event) {
        // Runs for every event, not only NextVideoEvent.
        super.processEvent(event)
        when (event) {
            is AutoPlayActions.NextVideoEvent -> {
                // Sending is asynchronous; processEvent returns before params are collected.
                scope.launch {
                    val params = getParams { addParameters(it) }
                    playerStatSender.send(stat, params)
                }
            }

            else -> Unit
        }
    }

    private suspend fun addParameters(parameters: MutableMap<String, String>) {
        // Order matters: entries added afterwards replace these if they share a key, so built and
        // common parameters take precedence.
        parameters["final"] = "1"
        // A null stat name becomes an empty string.
        parameters["event_name"] = stat.name.orEmpty()
        parameters += parametersBuilder.build()
        parameters += CommonParameters(parametersStorage)
    }
}
