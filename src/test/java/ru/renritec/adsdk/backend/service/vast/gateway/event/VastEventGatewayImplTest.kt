/*
 * A loopback server records each request URI and counts down a latch per hit. trackEvents is given
 * two URLs for the START event, and both must be requested.
 */
package ru.renritec.adsdk.backend.service.vast.gateway.event

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.renritec.adsdk.backend.service.vast.model.VastTrackingEvent
import ru.renritec.adsdk.common.network.GetHttpClientImpl

class VastEventGatewayImplTest {

    @Test
    fun everyTrackingUrlOfAnEventIsRequested() {
        val hits = CopyOnWriteArrayList<String>()
        // One count per URL. The handler counts down after close, so hits already holds both URIs
        // when await returns.
        val latch = CountDownLatch(2)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            hits += ex.requestURI.toString()
            ex.sendResponseHeaders(200, -1)
            ex.close()
            latch.countDown()
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val gateway = VastEventGatewayImpl(GetHttpClientImpl(OkHttpClient()), Dispatchers.IO)
            gateway.trackEvents(listOf("$base/start?a=1", "$base/start?a=2"), VastTrackingEvent.START)
            // await returns false after 10 s if fewer than two requests arrived.
            assertTrue(latch.await(10, TimeUnit.SECONDS))
            // Compared as a set, since the two requests may arrive in either order.
            assertEquals(setOf("/start?a=1", "/start?a=2"), hits.toSet())
        } finally {
            server.stop(0)
        }
    }
}
