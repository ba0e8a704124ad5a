/*
 * A loopback server queues the URI of each request it gets. VastErrorGatewayImpl, over a
 * GetHttpClientImpl, is given one error URL. The queued URI must show the macro replaced by the
 * NO_MEDIA_FILES code.
 */
package ru.renritec.adsdk.backend.service.vast.gateway.error

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.adsdk.backend.service.vast.gateway.error.model.VastErrorCode
import ru.renritec.adsdk.common.network.GetHttpClientImpl

class VastErrorGatewayImplTest {

    @Test
    fun errorCodeIsFilledIntoTheErrorUrl() {
        val hits = LinkedBlockingQueue<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            hits += ex.requestURI.toString()
            ex.sendResponseHeaders(200, -1)
            ex.close()
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val gateway = VastErrorGatewayImpl(GetHttpClientImpl(OkHttpClient()), Dispatchers.IO, "[ERRORCODE]")
            // The URL spells the macro in lowercase while the gateway was given "[ERRORCODE]", so
            // the match must ignore case. NO_MEDIA_FILES becomes 401 and the other parameter is
            // left alone.
            gateway.trackErrors(listOf("$base/err?c=[errorcode]&n=1"), VastErrorCode.NO_MEDIA_FILES)
            // poll blocks for up to 10 s and returns null if no request came, which fails the
            // comparison.
            assertEquals("/err?c=401&n=1", hits.poll(10, TimeUnit.SECONDS))
        } finally {
            server.stop(0)
        }
    }
}
