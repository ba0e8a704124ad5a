/*
 * Checks the ad stat handler factories with a fake sender that records each stat and its parameter
 * map. A factory creates handlers only for stats of its own name, and a handler sends only when
 * its own ad event arrives. The sent map joins the builder's cvid, the event name and the ad
 * info's fields. The template builder fills the ad URL template, which then goes out URL-encoded.
 * The rule response handler, created early, sends only when the event's video id matches the
 * stat's. Robolectric supplies android.net.Uri for the encoding check.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.ads

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import ru.renritec.player.analytics.options.based.renritec.models.AdSectionInfo
import ru.renritec.player.analytics.options.based.renritec.models.AdsPositionType
import ru.renritec.player.analytics.options.based.renritec.templatebuilder.RenritecTemplateBuilder

/** The play options' ad stats: a handler per stat of its name, sending the ad's fields when its own event comes; rule responses only for the stat's video. */
@RunWith(RobolectricTestRunner::class)
class AdStatHandlersTest {

    /**
     * Not cleared in the first and third tests, which is fine because JUnit makes a new instance
     * for each test method.
     */
    private val sent = mutableListOf<Pair<Stat, Map<String, String>>>()

    /**
     * Unconfined dispatch makes each send finish inside processEvent, so sent can be checked at
     * once.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val templates = RenritecTemplateBuilder()
    private val builder = object : ParametersBuilder {
        override suspend fun getParams() = mapOf("cvid" to "c1")
    }
    private val writers = object : StoreWritersFactory {
        override fun createStoreWriters(parametersStorage: AccumulativeParametersStorage) = emptyList<StoreWriter>()
    }
    private val senders = object : PlayerStatSenderFactory {
        override fun createSender(stat: Stat) = object : PlayerStatSender {
            override suspend fun send(stat: Stat, parameters: Map<String, String>) {
                sent += stat to parameters
            }
        }
    }

    private val factory = Ad25HandlerFactory(scope, templates, builder, writers, senders)

    private fun stat(name: String) = Stat.VideoStat(name, null, null, null, null, method = "GET", urlTemplate = "https://stat/$name")

    /**
     * Only the position varies; the id a1, the URL template with its {{cvid}} placeholder and the
     * rule id rule1 are fixed.
     */
    private fun ad(position: AdsPositionType) = AdAnalyticInfo(
        "a1", "https://ads/vast?cvid={{cvid}}", "video", null, null, null, "1.0", "c7", "vast", "r1", "15", null, "rule1", position,
    )

    @Test
    fun aQuarterOfAPostrollSendsItsStatOnce() {
        val handlers = factory.create(listOf(stat("ad_25"), stat("ad_50")))
        // Of the two stats only ad_25 matches this factory, so exactly one handler is created.
        assertEquals(1, handlers.size)

        // Ad50 is not this handler's event, so nothing is sent yet.
        handlers[0].processEvent(AdSourceEvent.Ad50(ad(AdsPositionType.Postroll)))
        assertEquals(0, sent.size)
        handlers[0].processEvent(AdSourceEvent.Ad25(ad(AdsPositionType.Postroll)))

        val (stat, params) = sent.single()
        assertEquals("ad_25", stat.name)
        // Final is 1 for this postroll ad, while the preroll events in the next test expect 0.
        assertEquals("1", params["final"])
        assertEquals("ad_25", params["event_name"])
        assertEquals("c1", params["cvid"])
        assertEquals("a1", params["ad_id"])
        // The owner id key must be present with an empty value, not missing.
        assertEquals("", params["ads_owner_id"])
        // The {{cvid}} placeholder is filled with the builder's c1, and the whole URL is then
        // encoded with Uri.encode.
        assertEquals(Uri.encode("https://ads/vast?cvid=c1"), params["ads_url_template"])
        assertEquals("rule1", params["ads_rule_id"])
    }

    @Test
    fun eachAdStatGoesOutOnItsOwnAdEventOnly() {
        val events = ad(AdsPositionType.Preroll).let { info ->
            listOf(
                AdSourceEvent.AdReceive(info) to "adreceive", AdSourceEvent.AdSend(info) to "adsend",
                AdSourceEvent.AdStart(info) to "adstart", AdSourceEvent.Ad50(info) to "ad_50",
                AdSourceEvent.Ad75(info) to "ad_75", AdSourceEvent.AdClick(info) to "ad_click",
                AdSourceEvent.AdSkip(info) to "ad_skip", AdSourceEvent.AdError(info) to "ad_error",
                AdSourceEvent.AdEnd(info) to "ad_end", AdSourceEvent.AdEndClose(info) to "ad_end_close",
                AdSourceEvent.AdMrc50sec1(info) to "mrc_imp_ad_50_1_sec", AdSourceEvent.AdMrc50sec2(info) to "mrc_imp_ad_50_2_sec",
                AdSourceEvent.AdMrc100sec1(info) to "mrc_imp_ad_100_1_sec", AdSourceEvent.AdMrc100sec2(info) to "mrc_imp_ad_100_2_sec",
            )
        }
        val stats = events.map { stat(it.second) }
        // Every factory sees all fourteen stats, and the created handlers are flattened into one
        // list, so each event reaches every handler.
        val handlers = listOf(
            AdReceiveHandlerFactory(scope, templates, builder, writers, senders),
            AdSendHandlerFactory(scope, templates, builder, writers, senders),
            AdStartHandlerFactory(scope, templates, builder, writers, senders),
            Ad50HandlerFactory(scope, templates, builder, writers, senders),
            Ad75HandlerFactory(scope, templates, builder, writers, senders),
            AdClickHandlerFactory(scope, templates, builder, writers, senders),
            AdSkipHandlerFactory(scope, templates, builder, writers, senders),
            AdErrorHandlerFactory(scope, templates, builder, writers, senders),
            AdEndHandlerFactory(scope, templates, builder, writers, senders),
            AdEndCloseHandlerFactory(scope, templates, builder, writers, senders),
            AdMrc50sec1HandlerFactory(scope, templates, builder, writers, senders),
            AdMrc50sec2HandlerFactory(scope, templates, builder, writers, senders),
            AdMrc100sec1HandlerFactory(scope, templates, builder, writers, senders),
            AdMrc100sec2HandlerFactory(scope, templates, builder, writers, senders),
        ).flatMap { it.create(stats) }

        val sentPerEvent = events.map { (event, _) ->
            sent.clear()
            handlers.forEach { it.processEvent(event) }
            // Every send must carry its own stat name as event_name and final 0.
            assertTrue(sent.all { (stat, params) -> params["event_name"] == stat.name && params["final"] == "0" })
            sent.map { it.first.name }
        }

        // Each event must yield exactly one send, of its paired stat, so no handler answers
        // another handler's event.
        assertEquals(events.map { listOf(it.second) }, sentPerEvent)
    }

    @Test
    fun anAdRuleResponseIsSentOnlyForTheStatsVideo() {
        // The rule stat carries videoId v1, and single() asserts that only one handler is made
        // although adsend is in the list too.
        val rule = Stat.VideoStat("ad_rule_response", null, null, null, null, videoId = "v1", method = "GET", urlTemplate = "https://stat/rule")
        val handler = AdRuleResponseHandlerFactory(scope, builder, writers, senders).createEarly(listOf(rule, stat("adsend"))).single()

        // v2 differs from the stat's v1, so this event sends nothing.
        handler.processEvent(AdSourceEvent.AdRuleResponse(AdSectionInfo("v2", "1.0", "preroll", "r0")))
        handler.processEvent(AdSourceEvent.AdRuleResponse(AdSectionInfo("v1", "1.0", "midroll", "r9")))

        val (stat, params) = sent.single()
        assertEquals(rule, stat)
        // The whole map is compared: the rule response carries only event_name, cvid, the section
        // and the rule id, with no final key and no ad fields.
        assertEquals(mapOf("event_name" to "ad_rule_response", "cvid" to "c1", "ads_section" to "midroll", "ads_rule_id" to "r9"), params)
    }
}
