/*
 * Checks four suggestion handler factories against one shared stat list, with every created
 * handler getting each event in turn. The fake sender records the stat name, the final parameter
 * and the cvid that the stub builder supplies. A video start must send nothing, and each
 * suggestion event must send exactly its own stat once.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.handlers.endscreen.EndScreenNextVideoClickHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.endscreen.EndScreenNextVideoHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.recommendation.RecommendationClickStatHandlerFactory
import ru.renritec.player.analytics.options.based.renritec.handlers.recommendation.RecommendationPauseStatHandlerFactory

/** The TV player's suggestion stats: the end screen's next video and the pause recommendations, each sent on its own event. */
class SuggestionStatHandlersTest {

    /**
     * Cleared before each event, so each row of the result holds only that event's sends.
     */
    private val sent = mutableListOf<Triple<String?, String?, String?>>()
    /**
     * Unconfined runs the handlers' coroutines inline until they suspend, and nothing in the stubs
     * suspends, so sends are recorded by the time processEvent returns.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val builder = object : ParametersBuilder {
        override suspend fun getParams() = mapOf("cvid" to "c1")
    }
    /**
     * No store writers, so the handlers write nothing into a parameters storage.
     */
    private val writers = object : StoreWritersFactory {
        override fun createStoreWriters(parametersStorage: AccumulativeParametersStorage) = emptyList<StoreWriter>()
    }
    private val senders = object : PlayerStatSenderFactory {
        override fun createSender(stat: Stat) = object : PlayerStatSender {
            override suspend fun send(stat: Stat, parameters: Map<String, String>) {
                sent += Triple(stat.name, parameters["final"], parameters["cvid"])
            }
        }
    }

    private fun stat(name: String) = Stat.VideoStat(name, null, null, null, null, method = "GET", urlTemplate = "https://stat/$name")

    @Test
    fun endScreenAndPauseRecommendationStatsGoOutOnTheirEvents() {
        // statload and the stats of the other factories are in the list, so each factory must pick
        // only the stat of its own name.
        val stats = listOf("endscreen_nextvideo", "endscreen_nextvideo_click", "pause_recomendation", "pause_recomendation_click", "statload")
            .map(::stat)
        val handlers = listOf(
            EndScreenNextVideoHandlerFactory(scope, builder, writers, senders),
            EndScreenNextVideoClickHandlerFactory(scope, builder, writers, senders),
            RecommendationPauseStatHandlerFactory(scope, builder, writers, senders),
            RecommendationClickStatHandlerFactory(scope, builder, writers, senders),
        ).flatMap { it.create(stats) }

        val sentPerEvent = listOf(
            VideoSessionEvent.VideoStarted(isPlayingAgain = false),
            RenritecSourceEvents.RecommendationsShown,
            RenritecSourceEvents.RecommendationClicked,
            RenritecSourceEvents.EndScreenNextVideoShown,
            RenritecSourceEvents.EndScreenNextVideoClicked,
        ).map { event ->
            sent.clear()
            handlers.forEach { it.processEvent(event) }
            sent.toList()
        }

        // The pause recommendation stats carry final 0 and the end screen stats carry final 1, and
        // each carries the builder's cvid c1.
        assertEquals(
            listOf(
                emptyList(),
                listOf(Triple("pause_recomendation", "0", "c1")),
                listOf(Triple("pause_recomendation_click", "0", "c1")),
                listOf(Triple("endscreen_nextvideo", "1", "c1")),
                listOf(Triple("endscreen_nextvideo_click", "1", "c1")),
            ),
            sentPerEvent,
        )
    }
}
