/*
 * A loopback server answers /banner with one fixed JSON document. BannerDataSourceImpl, using Gson
 * and OkHttp, maps it into a response object. A path the server has no context for must give null
 * rather than an exception.
 */
package ru.renritec.adsdk.banner.internal.banner.datasource

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BannerDataSourceImplTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/banner") { exchange ->
            val body = """{"creative_id":"c1","ad_content":{"banner_type":"html","content":"<b>ad</b>",
                "banner_size":{"width":320,"height":50}},"tracking":[{"name":"view","url_template":"http://t/v"}]}"""
                .toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            // use closes the response stream, which also ends the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun loadsTheBannerResponseAndGivesNullForAFailedRequest() = runBlocking {
        val dataSource = BannerDataSourceImpl(Gson(), OkHttpClient())
        val base = "http://127.0.0.1:${server.address.port}"

        // The !! fails here if the first request comes back null.
        val banner = dataSource.getHtmlBanner("$base/banner", 10_000)!!
        assertEquals("c1", banner.creativeId)
        assertEquals("html", banner.adContent?.bannerType)
        assertEquals(320, banner.adContent?.bannerSize?.widthDp)
        assertEquals("http://t/v", banner.tracking?.single()?.urlTemplate)

        // /missing has no context, so the JDK server answers 404, and getHtmlBanner returns null.
        assertNull(dataSource.getHtmlBanner("$base/missing", 10_000))
    }
}
