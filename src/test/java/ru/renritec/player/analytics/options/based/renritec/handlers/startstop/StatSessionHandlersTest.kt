/*
 * Checks the session stat handlers in one run. Load, start and stop handlers come from factories
 * given a shared stat list, and pause and resume handlers are built directly with their own stats
 * and fresh storages. All of them use one recording sender. One event sequence goes to every
 * handler in turn. Each stat must go out once, in event order, with final 1 only on the stop.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.startstop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.handlers.resumepause.StatPauseHandler
import ru.renritec.player.analytics.options.based.renritec.handlers.resumepause.StatResumeHandler

/** A playing video's session stats: load, start, pause, resume and stop each sent on its event, the stop as the final one. */
@RunWith(RobolectricTestRunner::class)
class StatSessionHandlersTest {

    private val sent = mutableListOf<Pair<String?, String?>>()
    /**
     * Unconfined makes each send happen inside processEvent, so the recorded order matches the
     * event order.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val builder = object : ParametersBuilder {
        override suspend fun getParams() = mapOf("cvid" to "c1")
    }
    private val writers = object : StoreWritersFactory {
        override fun createStoreWriters(parametersStorage: AccumulativeParametersStorage) = emptyList<StoreWriter>()
    }
    /**
     * The sender asserts that each send carries the builder's cvid before recording the stat name
     * and final.
     */
    private val sender = object : PlayerStatSender {
        override suspend fun send(stat: Stat, parameters: Map<String, String>) {
            assertEquals("c1", parameters["cvid"])
            sent += stat.name to parameters["final"]
        }
    }
    /**
     * Ignores the stat and returns the one sender, so every handler records into the same list.
     */
    private val senderFactory = object : PlayerStatSenderFactory {
        override fun createSender(stat: Stat) = sender
    }

    private fun stat(name: String) = Stat.VideoStat(name, null, null, null, null, method = "GET", urlTemplate = "https://stat/$name")

    @Test
    fun aPlayingVideoSendsItsSessionStats() {
        // other matches no factory, and statpause and statresume are absent because those handlers
        // take their stat directly.
        val stats = listOf("statload", "statstart", "statstop_close", "other").map(::stat)
        val handlers = StatLoadHandlerFactory(scope, builder, writers, senderFactory).create(stats) +
            StatStartHandlerFactory(scope, builder, writers, senderFactory).create(stats) +
            StatPauseHandler(builder, sender, RenritecAccumulativeParametersStorage(), writers, scope, stat("statpause")) +
            StatResumeHandler(builder, sender, RenritecAccumulativeParametersStorage(), writers, scope, stat("statresume")) +
            StatStopHandlerFactory(scope, builder, writers, senderFactory).create(stats)

        // Each event reaches all handlers before the next event is fed.
        listOf(
            VideoSessionEvent.VideoLoaded(stats),
            VideoSessionEvent.VideoStarted(isPlayingAgain = false),
            RenritecSourceEvents.PlayPauseChanged(isPlaying = false),
            RenritecSourceEvents.PlayPauseChanged(isPlaying = true),
            VideoSessionEvent.VideoStopped(watchedTillEnd = false),
        ).forEach { event -> handlers.forEach { it.processEvent(event) } }

        // Only statstop_close carries final 1; every other stat carries 0.
        assertEquals(
            listOf("statload" to "0", "statstart" to "0", "statpause" to "0", "statresume" to "0", "statstop_close" to "1"),
            sent,
        )
    }
}
