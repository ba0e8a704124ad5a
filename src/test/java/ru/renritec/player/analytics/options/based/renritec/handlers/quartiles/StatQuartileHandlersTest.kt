/*
 * Checks the first-quartile handler, built directly with a stub builder, a recording sender, an
 * empty storage and no store writers. A Third event is ignored. The first First sends view_25 with
 * final 0, the event name and cvid, and a repeated First sends nothing. After an autoplay event
 * the next First sends again. Unconfined dispatch makes each send finish inside processEvent.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.quartiles

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents

/** The play options' quartile stat: sent once when the first quarter is watched, again only after an autoplay change. */
@RunWith(RobolectricTestRunner::class)
class StatQuartileHandlersTest {

    private val sent = mutableListOf<Pair<Stat, Map<String, String>>>()

    /**
     * A new handler for each test instance, so each test starts with one that has not sent yet.
     */
    private val handler = StatFirstQuartileHandler(
        parametersBuilder = object : ParametersBuilder {
            override suspend fun getParams() = mapOf("cvid" to "c1")
        },
        playerStatSender = object : PlayerStatSender {
            override suspend fun send(stat: Stat, parameters: Map<String, String>) {
                sent += stat to parameters
            }
        },
        parametersStorage = RenritecAccumulativeParametersStorage(),
        storeWritersFactory = object : StoreWritersFactory {
            override fun createStoreWriters(parametersStorage: AccumulativeParametersStorage) = emptyList<StoreWriter>()
        },
        scope = CoroutineScope(Dispatchers.Unconfined),
        stat = Stat.VideoStat("view_25", null, null, null, null, method = "GET", urlTemplate = "https://stat/view_25"),
    )

    @Test
    fun theFirstQuartileIsSentOnceUntilAutoplayChanges() {
        // Another quartile, which must not count as the first.
        handler.processEvent(RenritecSourceEvents.Quartile.Third)
        handler.processEvent(RenritecSourceEvents.Quartile.First)
        // The duplicate is dropped, so single() below passes.
        handler.processEvent(RenritecSourceEvents.Quartile.First)

        val (stat, params) = sent.single()
        assertEquals("view_25", stat.name)
        assertEquals("0", params["final"])
        assertEquals("view_25", params["event_name"])
        assertEquals("c1", params["cvid"])

        // After the autoplay event exactly one more send is expected, making two in all.
        handler.processEvent(RenritecSourceEvents.AutoPlay(isAutoPlayEnabled = true))
        handler.processEvent(RenritecSourceEvents.Quartile.First)
        assertEquals(2, sent.size)
    }
}
