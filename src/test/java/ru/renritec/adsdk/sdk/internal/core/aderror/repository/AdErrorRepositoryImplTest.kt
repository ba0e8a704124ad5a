/*
 * Sends ad errors through the repository's trackErrors over a real OkHttp client to a local API
 * server, then checks which tracking paths the server recorded. An empty URL list should cause no
 * request, and both an upper-case and a lower-case macro should be replaced by the code 303.
 */
package ru.renritec.adsdk.sdk.internal.core.aderror.repository

import apiserver.ApiServer
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.adsdk.sdk.internal.core.aderror.datasource.AdErrorRemoteDataSource

/** An ad error reaches each of the ad's error tracking URLs on the server, its code in place of the macro. */
@RunWith(RobolectricTestRunner::class)
class AdErrorRepositoryImplTest {

    private val server = ApiServer(Json.parseToJsonElement("""{"ads": [{"id": "ad7", "duration": "1"}]}""").jsonObject).start()

    @After
    fun stop() = server.stop()

    @Test
    fun errorCodeReplacesTheMacroInEveryUrl() {
        val repository = AdErrorRepositoryImpl(AdErrorRemoteDataSource(OkHttpClient()), Dispatchers.IO)
        // This call passes an empty list with code 400. The size check at the end shows that it
        // reached the server not at all.
        repository.trackErrors(emptyList(), 400)
        repository.trackErrors(listOf("${server.baseUrl}ads/track/ad7/error?e=[ERRORCODE]", "${server.baseUrl}ads/track/ad7/nofill?code=[errorcode]"), 303)

        val deadline = System.currentTimeMillis() + 5_000
        // The loop waits for the two expected hits, then sleeps 100 ms more so that a late extra
        // request would still be counted.
        while (server.adTrackingHits.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(100)
        // Each recorded entry is the path and query after ads/track/, so it shows 303 where the
        // macro stood.
        assertEquals(setOf("ad7/error?e=303", "ad7/nofill?code=303"), server.adTrackingHits.toSet())
        assertEquals(2, server.adTrackingHits.size)
    }
}
