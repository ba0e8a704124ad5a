package ru.renritec.player.analytics.options.based.renritec.handlers.ads

import android.net.Uri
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
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.renritec.eventsource.AdSourceEvent
import ru.renritec.player.analytics.options.based.renritec.models.AdAnalyticInfo
import ru.renritec.player.analytics.options.based.renritec.models.AdsPositionType
import ru.renritec.player.analytics.options.based.renritec.templatebuilder.RenritecTemplateBuilder

/** The play options' ad stats: a handler per stat of its name, sending the ad's fields when its event comes. */
@RunWith(RobolectricTestRunner::class)
class AdStatHandlersTest {

    private val sent = mutableListOf<Pair<Stat, Map<String, String>>>()

    private val factory = Ad25HandlerFactory(
        scope = CoroutineScope(Dispatchers.Unconfined),
        templateBuilder = RenritecTemplateBuilder(),
        parametersBuilder = object : ParametersBuilder {
            override suspend fun getParams() = mapOf("cvid" to "c1")
        },
        storeWritersFactory = object : StoreWritersFactory {
            override fun createStoreWriters(parametersStorage: AccumulativeParametersStorage) = emptyList<StoreWriter>()
        },
        playerStatSenderFactory = object : PlayerStatSenderFactory {
            override fun createSender(stat: Stat) = object : PlayerStatSender {
                override suspend fun send(stat: Stat, parameters: Map<String, String>) {
                    sent += stat to parameters
                }
            }
        },
    )

    private fun stat(name: String) = Stat.VideoStat(name, null, null, null, null, method = "GET", urlTemplate = "https://stat/$name")

    private fun ad(position: AdsPositionType) = AdAnalyticInfo(
        "a1", "https://ads/vast?cvid={{cvid}}", "video", null, null, null, "1.0", "c7", "vast", "r1", "15", null, "rule1", position,
    )

    @Test
    fun aQuarterOfAPostrollSendsItsStatOnce() {
        val handlers = factory.create(listOf(stat("ad_25"), stat("ad_50")))
        assertEquals(1, handlers.size)

        handlers[0].processEvent(AdSourceEvent.Ad50(ad(AdsPositionType.Postroll)))
        assertEquals(0, sent.size)
        handlers[0].processEvent(AdSourceEvent.Ad25(ad(AdsPositionType.Postroll)))

        val (stat, params) = sent.single()
        assertEquals("ad_25", stat.name)
        assertEquals("1", params["final"])
        assertEquals("ad_25", params["event_name"])
        assertEquals("c1", params["cvid"])
        assertEquals("a1", params["ad_id"])
        assertEquals("", params["ads_owner_id"])
        assertEquals(Uri.encode("https://ads/vast?cvid=c1"), params["ads_url_template"])
        assertEquals("rule1", params["ads_rule_id"])
    }
}
