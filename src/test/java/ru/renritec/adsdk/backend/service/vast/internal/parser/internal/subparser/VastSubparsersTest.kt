/*
 * Uses the same per-instance loopback server as the parser rules checks. adOf writes one inline ad
 * with the given Linear attributes, Duration and Extensions block, fetches it through VastDBImpl,
 * and casts the result to AdVast. Each assertion then reads one sub-parser's output from that
 * AdVast: the extension fields in one test, the skip offset in the other.
 */
package ru.renritec.adsdk.backend.service.vast.internal.parser.internal.subparser

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import ru.renritec.adsdk.backend.service.vast.VastDBImpl
import ru.renritec.adsdk.backend.service.vast.datasource.VastRemoteDataSource
import ru.renritec.adsdk.backend.service.vast.model.Vast
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms

/**
 * The VAST parser's sub-parsers as the SDK's VAST store reads an ad server's answer: the extensions (ExtensionAdTitleParser,
 * ExtensionAdCtaParser, ExtensionAdTuneParser, ExtensionOwnerIdParser, ExtensionCampaignIdParser) give the ad's title,
 * button text, advertiser info and ids, a broken one gives none; SkipOffsetParser caps the skip offset of a long ad at
 * the SDK's max skip duration (60 s by default) and drops an offset a short ad never reaches.
 */
class VastSubparsersTest {

    private val documents = mutableMapOf<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = documents[ex.requestURI.path]!!.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.write(body)
            ex.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    /**
     * linearAttrs goes into the Linear tag as raw text, so "" means no skipoffset attribute.
     * extensions defaults to an empty Extensions element.
     */
    private fun adOf(path: String, linearAttrs: String, duration: String, extensions: String = ""): Vast.AdVast = runBlocking {
        documents[path] = """<?xml version="1.0" encoding="UTF-8"?><VAST version="3.0"><Ad id="ad-1"><InLine>
  <Impression><![CDATA[$base/pixel/impression]]></Impression>
  <Creatives><Creative id="cr-1"><Linear $linearAttrs><Duration>$duration</Duration>
    <MediaFiles><MediaFile type="video/mp4" width="1280" height="720"><![CDATA[$base/media/ad.mp4]]></MediaFile></MediaFiles>
  </Linear></Creative></Creatives>
  <Extensions>$extensions</Extensions>
</InLine></Ad></VAST>"""
        val dataSource = Retrofit.Builder().client(OkHttpClient()).baseUrl("$base/")
            .addConverterFactory(SimpleXmlConverterFactory.create()).build()
            .create(VastRemoteDataSource::class.java)
        // The cast throws ClassCastException if the parser returns anything other than an ad.
        VastDBImpl(dataSource, Dispatchers.IO, Dispatchers.Default, 4).getVast("$base$path", Ms(10_000)) as Vast.AdVast
    }

    @Test
    fun extensionsGiveTheAdsTitleAdvertiserAndIdsAndABrokenOneGivesNone() {
        // The AdCTA payload is not valid JSON: its value is unquoted and the brace is never
        // closed. It is the broken extension among valid ones.
        val ad = adOf("/ext.xml", "", "00:00:15", """
    <Extension type="adtitle"><![CDATA[{"name": " Tea time "}]]></Extension>
    <Extension type="AdCTA"><![CDATA[{"name": Buy]]></Extension>
    <Extension type="AdTune"><![CDATA[{"advertiserInfo": "LLC Tea", "token": "erid-7"}]]></Extension>
    <Extension type="ownerId"><![CDATA[owner-5]]></Extension>
    <Extension type="campaignId"><![CDATA[camp-9]]></Extension>""")

        // The surrounding spaces of " Tea time " are trimmed.
        assertEquals("Tea time", ad.adTitle)
        // The broken AdCTA yields a null title while the other extensions are still read, so one
        // bad extension does not stop the rest.
        assertNull(ad.ctaButtonInfo.title)
        // The AdTune JSON's advertiserInfo lands in generalInfo and its token in erid.
        assertEquals("LLC Tea", ad.advertiserInfo.generalInfo)
        assertEquals("erid-7", ad.advertiserInfo.erid)
        // ownerId and campaignId are taken as plain text, with no JSON around them.
        assertEquals("owner-5", ad.sdkAnalytics.ownerId)
        assertEquals("camp-9", ad.sdkAnalytics.campaignId)
    }

    @Test
    fun aLongAdIsSkippableAtTheCapAndAnOffsetPastAShortAdIsNone() {
        // An offset of 1:10 (70 000 ms) on a 1:30 (90 000 ms) ad is cut down to the 60 000 ms cap.
        assertEquals(60_000L, adOf("/long.xml", """skipoffset="00:01:10"""", "00:01:30").adSkipOffset?.value)
        // With no skipoffset at all, a 90 s ad still becomes skippable at 60 000 ms.
        assertEquals(60_000L, adOf("/long-no-offset.xml", "", "00:01:30").adSkipOffset?.value)
        // A 20 s offset on a 15 s ad would never be reached, so no offset is kept.
        assertNull(adOf("/short.xml", """skipoffset="00:00:20"""", "00:00:15").adSkipOffset)
    }
}
