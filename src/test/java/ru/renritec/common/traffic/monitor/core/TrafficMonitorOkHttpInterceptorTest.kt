/*
 * Sends one real GET through an OkHttp client that carries TrafficMonitorOkHttpInterceptor to
 * ApiServer, then checks the metric emitted on trafficMonitorFlow. The collector is subscribed
 * before the call is made. The test expects the method, code 200, the URL without its query
 * string, a response size equal to the body's byte count, and a JSON content type.
 */
package ru.renritec.common.traffic.monitor.core

import apiserver.ApiServer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A request through the traffic interceptor to the API server stand-in comes out as one metric on the monitor's flow. */
class TrafficMonitorOkHttpInterceptorTest {

    private val server = ApiServer(
        Json.parseToJsonElement("""{"videos":[{"id":"v1","title":"Cats at home","hits":"5"}]}""").jsonObject
    ).start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun requestIsMeasuredAndEmitted() = runBlocking {
        // UNDISPATCHED runs the coroutine at once up to its first suspension inside first(), so it
        // is collecting before the request. With the default start, it would only begin after
        // runBlocking's thread suspends at await, after the call.
        val metric = async(start = CoroutineStart.UNDISPATCHED) { trafficMonitorFlow().first() }
        val client = OkHttpClient.Builder().addInterceptor(TrafficMonitorOkHttpInterceptor()).build()
        val body = client.newCall(Request.Builder().url("${server.baseUrl}api/search/suggest?query=cats").build())
            .execute().use { it.body!!.string() }

        val m = metric.await()
        assertTrue(body, body.contains("Cats at home"))
        assertEquals("GET", m.method)
        assertEquals(200, m.responseCode)
        // The query part "?query=cats" is not part of the recorded URL.
        assertEquals("${server.baseUrl}api/search/suggest", m.url)
        // The body string's UTF-8 bytes must equal the recorded size; for the one-video JSON these
        // are the same bytes the server sent.
        assertEquals(body.toByteArray().size.toLong(), m.responseSize)
        assertTrue(m.contentType.orEmpty(), m.contentType.orEmpty().startsWith("application/json"))
    }
}
