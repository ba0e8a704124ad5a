/*
 * Each test instance starts its own loopback server, which serves whatever XML the test put in
 * documents under the request path. vastOf stores a document, builds a Retrofit
 * VastRemoteDataSource and a VastDBImpl, and blocks on getVast for that path. ad builds one inline
 * Ad with the given id and sequence, its own impression pixel and one 1280x720 mp4 named after the
 * id, so the chosen ad can be told apart.
 */
package ru.renritec.adsdk.backend.service.vast.internal.parser

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import ru.renritec.adsdk.backend.service.vast.VastDBImpl
import ru.renritec.adsdk.backend.service.vast.datasource.VastRemoteDataSource
import ru.renritec.adsdk.backend.service.vast.model.Vast
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms

/**
 * The VAST parser's choices as the SDK's VAST store reads an ad server's answer (see VastDBImplTest for the inline ad and
 * the wrapper chain): of an ad pod the ad of the lowest sequence is taken; an answer with no ad but an error pixel gives
 * no ad and keeps the pixel.
 */
class VastParserRulesTest {

    /**
     * The handler looks the path up on every request, so a document must be stored before it is
     * fetched.
     */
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
    /**
     * Read after create, so it carries the port the system actually bound.
     */
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    private fun vastOf(path: String, xml: String): Vast = runBlocking {
        // Stored before the fetch, since the handler reads the map when the request arrives.
        documents[path] = xml
        val dataSource = Retrofit.Builder().client(OkHttpClient()).baseUrl("$base/")
            .addConverterFactory(SimpleXmlConverterFactory.create()).build()
            .create(VastRemoteDataSource::class.java)
        VastDBImpl(dataSource, Dispatchers.IO, Dispatchers.Default, 4).getVast("$base$path", Ms(10_000))
    }

    private fun ad(id: String, sequence: String) = """<Ad id="$id" sequence="$sequence"><InLine>
  <Impression><![CDATA[$base/pixel/$id]]></Impression>
  <Creatives><Creative id="cr-$id"><Linear><Duration>00:00:10</Duration>
    <MediaFiles><MediaFile type="video/mp4" width="1280" height="720"><![CDATA[$base/media/$id.mp4]]></MediaFile></MediaFiles>
  </Linear></Creative></Creatives>
</InLine></Ad>"""

    @Test
    fun ofAnAdPodTheAdOfTheLowestSequenceIsTaken() {
        // The pod lists sequence 2 before sequence 1. Taking the first ad in document order would
        // pick "second", so expecting "first" shows the choice goes by sequence.
        val vast = vastOf("/pod.xml", """<?xml version="1.0" encoding="UTF-8"?><VAST version="3.0">${ad("second", "2")}${ad("first", "1")}</VAST>""")

        assertTrue(vast.toString(), vast is Vast.AdVast)
        vast as Vast.AdVast
        assertEquals("first", vast.sdkAnalytics.adId)
        // Only the chosen ad's media file is kept; the other ad's file is dropped.
        assertEquals(listOf("$base/media/first.mp4"), vast.mediaFiles.map { it.url })
    }

    @Test
    fun anAnswerWithNoAdButAnErrorPixelKeepsThePixel() {
        // The VAST root holds an Error element and no Ad at all.
        val vast = vastOf("/nofill.xml", """<?xml version="1.0" encoding="UTF-8"?><VAST version="3.0"><Error><![CDATA[$base/pixel/error?code=303]]></Error></VAST>""")

        assertTrue(vast.toString(), vast is Vast.EmptyVast)
        // The pixel is kept verbatim, code in its query included.
        assertEquals(setOf("$base/pixel/error?code=303"), (vast as Vast.EmptyVast).vastErrorTrackingUrls)
    }
}
