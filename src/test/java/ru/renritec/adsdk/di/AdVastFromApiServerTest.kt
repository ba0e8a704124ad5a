/*
 * Starts the API server with one ad for each test and stops it afterwards, and reads VASTs from it
 * through AdSdkDi's VAST store. The first test checks the parsed ad's duration, skip offset, media
 * URL, id and start tracking, and checks that an unknown id gives no ad. The second registers the
 * app analytics add-on, collects its event flow and sends two shared analytics events. It then
 * waits until the server has the expected tracking hits and the app has heard the ad start, and
 * resets the add-ons to an empty set before it returns.
 */
package ru.renritec.adsdk.di

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.addon.analytics.AdSdkAppAnalyticsAddon
import ru.renritec.adsdk.addon.analytics.analytics
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEvent
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventName
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventParam

import apiserver.ApiServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.adsdk.backend.service.vast.model.Vast
import ru.renritec.adsdk.shared.analytics.event.AdSdkSharedAnalyticsEvent
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms

/** The SDK's own VAST chain and event reporting, as AdSdkDi joins them, against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdVastFromApiServerTest {

    /**
     * The server is a property, so JUnit's new instance per test method gives each test its own
     * server. The string duration "20" and skip_offset "5" come back below as 20 000 and 5 000 ms.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"ads": [{"id": "ad7", "title": "Tea", "duration": "20", "skip_offset": "5", "media": "media/ads/ad7.mp4"}]}"""
        ).jsonObject
    ).start()

    @After
    fun stop() = server.stop()

    /**
     * runBlocking runs the suspending getVast on the test thread. The ad is named by the path
     * ads/vast/<id> under the server's base URL.
     */
    private fun vastOf(id: String) = runBlocking { AdSdkDi.vastModule.vastDB.getVast("${server.baseUrl}ads/vast/$id", Ms(10_000)) }

    @Test
    fun vastParserReadsTheAdServedByTheApiServer() {
        val vast = vastOf("ad7")

        // The message is the result's toString, so a failure shows what came back in place of an
        // AdVast.
        assertTrue(vast.toString(), vast is Vast.AdVast)
        // The cast lets the AdVast fields below be read, and the assertion above means it cannot
        // fail.
        vast as Vast.AdVast
        assertEquals(20_000L, vast.adDuration.value)
        assertEquals(5_000L, vast.adSkipOffset?.value)
        // The relative media path from the server data comes back resolved against the server's
        // base URL.
        assertEquals(listOf("${server.baseUrl}media/ads/ad7.mp4"), vast.mediaFiles.map { it.url })
        assertEquals("ad7", vast.sdkAnalytics.adId)
        assertEquals(setOf("${server.baseUrl}ads/track/ad7/start"), vast.vastAnalytics.eventTracking["start"])
        // no fill: an empty VAST gives no ad
        assertTrue(vastOf("none") !is Vast.AdVast)
    }

    @Test
    fun trackingEventsOfAnAdAreReportedToTheServer() {
        val vast = vastOf("ad7") as Vast.AdVast
        // the app's analytics add-on, registered as the SDK's launch registers its add-ons
        AdSdkDi.configModule.configDBMutable.updateAddons(setOf(AdSdkAppAnalyticsAddon))
        val appEvents = CopyOnWriteArrayList<AdSdkAnalyticsEvent>()
        // Collecting on Dispatchers.IO keeps the app's events flowing in while the test thread
        // sleeps and polls.
        val collector = CoroutineScope(Dispatchers.IO).launch { AdSdk.analytics.eventsFlow.collect { appEvents += it } }
        val analytics = AdSdkDi.analyticsModule.analyticsService
        // the gateways are taken from the add-ons once their collector has run
        Thread.sleep(500)

        // ad start (impression + start), then the first quartile
        analytics.sendEvent(AdSdkSharedAnalyticsEvent(videoId = "v1", eventType = 16, vastAdId = vast.sdkAnalytics.adId, vastEvents = vast.vastAnalytics.eventTracking))
        // This second event carries no vastAdId, only the tracking map. Each expected hit name
        // below is the ad id followed by the event name.
        analytics.sendEvent(AdSdkSharedAnalyticsEvent(videoId = "v1", eventType = 512, vastEvents = vast.vastAnalytics.eventTracking))

        val expected = setOf("ad7/impression", "ad7/start", "ad7/firstQuartile")
        // One 10 s deadline covers both waits below: first the tracking hits, then the app event.
        val deadline = System.currentTimeMillis() + 10_000
        while (!server.adTrackingHits.toSet().containsAll(expected) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // The hits are compared as a set, so a repeated hit still passes, but any extra hit name
        // fails the test.
        assertEquals(expected, server.adTrackingHits.toSet())
        // the app hears the start with the ad's id under the parameter id its player statistics read
        while (appEvents.none { it.name == AdSdkAnalyticsEventName.AD_START } && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // first throws if the wait above ran out without any AD_START arriving.
        val start = appEvents.first { it.name == AdSdkAnalyticsEventName.AD_START }
        assertEquals("ad7", start.params[AdSdkAnalyticsEventParam.AD_ID.value])
        collector.cancel()
        AdSdkDi.configModule.configDBMutable.updateAddons(emptySet())
    }
}
