/*
 * A loopback server on /track records the method and path of each hit. BannerRulesEventGatewayImpl
 * sends a view event as GET and a click event as POST. Each is checked right after its call, so
 * the two requests cannot be mixed up.
 */
package ru.renritec.adsdk.banner.internal.analytics.rules

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class BannerRulesEventGatewayImplTest {

    private val hits = LinkedBlockingQueue<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/track") { exchange ->
            hits.add("${exchange.requestMethod} ${exchange.requestURI.path}")
            // 204 with length -1 sends an empty answer, whatever the method.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun sendsEachEventWithItsRequestMethod() {
        val gateway = BannerRulesEventGatewayImpl(OkHttpClient())
        val base = "http://127.0.0.1:${server.address.port}/track"

        gateway.trackEvent("$base/view", "view", BannerRulesEventGateway.RequestType.GET)
        // Polled before the next event is sent, so the queue holds at most one hit at each check.
        assertEquals("GET /track/view", hits.poll(30, TimeUnit.SECONDS))

        gateway.trackEvent("$base/click", "click", BannerRulesEventGateway.RequestType.POST)
        // The POST must reach the server with its method kept.
        assertEquals("POST /track/click", hits.poll(30, TimeUnit.SECONDS))
    }
}
