/*
 * A loopback server on /track records the method and path of each hit and answers 204 with no
 * body. trackEvent is given a trigger name and two URLs. Both must arrive as GET requests.
 */
package ru.renritec.adsdk.banner.internal.analytics.banners.event

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class BannersEventGatewayImplTest {

    private val hits = LinkedBlockingQueue<String>()

    /**
     * Bound to the loopback address while the URL below says localhost, so localhost must resolve
     * to that address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/track") { exchange ->
            hits.add("${exchange.requestMethod} ${exchange.requestURI.path}")
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun sendsEveryUrlOfTheTrigger() {
        val base = "http://localhost:${server.address.port}/track"

        BannersEventGatewayImpl(OkHttpClient()).trackEvent("impression", setOf("$base/a", "$base/b"))

        // Two polls of up to 30 s each, gathered into a set because the order of the hits is not
        // fixed. A missing hit gives null and fails the comparison.
        val got = setOf(hits.poll(30, TimeUnit.SECONDS), hits.poll(30, TimeUnit.SECONDS))
        assertEquals(setOf("GET /track/a", "GET /track/b"), got)
    }
}
