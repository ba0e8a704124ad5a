/*
 * Picks out the stats named as the end-screen next-video event and builds one
 * EndScreenNextVideoHandler per match. Each handler shares the factory's scope, parameters builder
 * and store writers factory. It gets its own sender from playerStatSenderFactory and a fresh
 * accumulative parameters storage.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.endscreen

import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandlerFactory
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.renritec.RenritecStatEvent
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParametersStorage

class EndScreenNextVideoHandlerFactory(
    private val scope: CoroutineScope,
    private val parametersBuilder: ParametersBuilder,
    private val storeWritersFactory: StoreWritersFactory,
    private val playerStatSenderFactory: PlayerStatSenderFactory
) : StatHandlerFactory() {

    /**
     * Returns an empty list when no stat name matches. Duplicate stats give separate handlers,
     * each with its own sender.
     */
    override fun create(stats: List<Stat>): List<StatHandler> =
        stats
            .filter { it.name == RenritecStatEvent.EndScreenNextVideo.eventName }
            .map {
                EndScreenNextVideoHandler(
                    scope = scope,
                    parametersBuilder = parametersBuilder,
                    storeWritersFactory = storeWritersFactory,
                    stat = it,
                    playerStatSender = playerStatSenderFactory.createSender(it),
                    parametersStorage = RenritecAccumulativeParametersStorage()
                )
            }
}
