/*
 * Serves a two-document VAST chain from a JDK HttpServer on a free loopback port; the wrapper
 * points at the inline document. VastDBImpl runs over a Retrofit VastRemoteDataSource with the
 * SimpleXml converter and is asked for the wrapper URL. The resulting AdVast is checked for
 * durations, the kept media file, the click-through, the ad id and the tracking pixels merged from
 * both documents.
 */
package ru.renritec.adsdk.backend.service.vast

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import ru.renritec.adsdk.backend.service.vast.datasource.VastRemoteDataSource
import ru.renritec.adsdk.backend.service.vast.model.Vast
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms

class VastDBImplTest {

    /**
     * One ad: 15 s long, skippable at 5 s, with three media files. Of a 1280x720 mp4, a 1280x720
     * webm and a 720x720 mp4, only the first is expected to survive.
     */
    private fun inline(base: String) = """<?xml version="1.0" encoding="UTF-8"?>
<VAST version="3.0"><Ad id="ad-1" sequence="1"><InLine>
  <Impression><![CDATA[$base/pixel/impression]]></Impression>
  <Error><![CDATA[$base/pixel/error?code=[ERRORCODE]]]></Error>
  <Creatives><Creative id="cr-7" sequence="1"><Linear skipoffset="00:00:05">
    <Duration>00:00:15</Duration>
    <TrackingEvents><Tracking event="start"><![CDATA[$base/pixel/start]]></Tracking></TrackingEvents>
    <VideoClicks><ClickThrough><![CDATA[https://advertiser.test/landing]]></ClickThrough></VideoClicks>
    <MediaFiles>
      <MediaFile type="video/mp4" width="1280" height="720" bitrate="900"><![CDATA[$base/media/ad.mp4]]></MediaFile>
      <MediaFile type="video/webm" width="1280" height="720"><![CDATA[$base/media/ad.webm]]></MediaFile>
      <MediaFile type="video/mp4" width="720" height="720"><![CDATA[$base/media/square.mp4]]></MediaFile>
    </MediaFiles>
  </Linear></Creative></Creatives>
</InLine></Ad></VAST>"""

    /**
     * Its VASTAdTagURI points back at the same server, so the chain is two hops. Its own
     * impression pixel must end up merged with the inline one.
     */
    private fun wrapper(base: String) = """<?xml version="1.0" encoding="UTF-8"?>
<VAST version="3.0"><Ad id="wr-1"><Wrapper>
  <VASTAdTagURI><![CDATA[$base/inline.xml]]></VASTAdTagURI>
  <Impression><![CDATA[$base/pixel/wrapper-impression]]></Impression>
</Wrapper></Ad></VAST>"""

    @Test
    fun wrapperChainIsFollowedAndTheInlineAdParsed() = runBlocking {
        // Port 0 lets the system pick a free port. The socket is bound by create, so
        // server.address is valid before start.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}"
        // Answers the two known paths. Any other path gets a 404 with no body, where -1 means no
        // response body.
        server.createContext("/") { ex ->
            val body = when (ex.requestURI.path) {
                "/wrapper.xml" -> wrapper(base)
                "/inline.xml" -> inline(base)
                else -> null
            }?.toByteArray()
            if (body == null) {
                ex.sendResponseHeaders(404, -1)
            } else {
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.write(body)
            }
            // Ends the exchange. Without it the client would keep waiting for the response to
            // finish.
            ex.close()
        }
        server.start()
        try {
            val dataSource = Retrofit.Builder()
                .client(OkHttpClient())
                .baseUrl("$base/")
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build()
                .create(VastRemoteDataSource::class.java)
            val vastDB = VastDBImpl(dataSource, Dispatchers.IO, Dispatchers.Default, 4)

            val vast = vastDB.getVast("$base/wrapper.xml", Ms(10_000))

            assertTrue(vast.toString(), vast is Vast.AdVast)
            vast as Vast.AdVast
            // "00:00:15" becomes 15 000 ms and skipoffset "00:00:05" becomes 5 000 ms.
            assertEquals(15_000L, vast.adDuration.value)
            assertEquals(5_000L, vast.adSkipOffset?.value)
            // only the horizontal mp4 is kept
            assertEquals(listOf("$base/media/ad.mp4"), vast.mediaFiles.map { it.url })
            assertEquals("https://advertiser.test/landing", vast.ctaButtonInfo.url)
            // ids come from the first (main) document of the chain
            assertEquals("wr-1", vast.sdkAnalytics.adId)
            // The impression set is the union of the inline and wrapper pixels. Being a set, a URL
            // named twice appears once.
            assertEquals(setOf("$base/pixel/impression", "$base/pixel/wrapper-impression"), vast.vastAnalytics.eventTracking["impression"])
            assertEquals(setOf("$base/pixel/start"), vast.vastAnalytics.eventTracking["start"])
            // The [ERRORCODE] macro is kept verbatim at parse time.
            assertEquals(setOf("$base/pixel/error?code=[ERRORCODE]"), vast.vastAnalytics.errorTrackingUrls)
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop(0)
        }
    }
}
