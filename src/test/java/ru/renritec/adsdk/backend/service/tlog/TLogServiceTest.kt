/*
 * Builds a TLogService by hand over a TLogGateway. The gateway's PostHttpClientImpl wraps a copy
 * of the SDK's OkHttp client with an interceptor. The interceptor records each request's URL and
 * parsed JSON body and answers 200 itself, so nothing reaches the network. Three entries are
 * logged, and the test polls until two posts have arrived. It then checks the target URL, which
 * entries were sent, and their fields.
 */
package ru.renritec.adsdk.backend.service.tlog

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.api.dataproviders.model.AdSdkDeviceIdProvider
import ru.renritec.adsdk.backend.service.tlog.gateway.TLogGateway
import ru.renritec.adsdk.backend.service.tlog.model.TLogType
import ru.renritec.adsdk.common.network.PostHttpClientImpl
import ru.renritec.adsdk.di.AdSdkDi

/**
 * The SDK's tech log as its analytics module builds it (its gateway over the SDK's HTTP client, whose tlog host answers
 * here): with the default mask a debug entry is dropped while errors are posted, a VAST error with its ad break and
 * the device id the host registered.
 */
@RunWith(RobolectricTestRunner::class)
class TLogServiceTest {

    @Test
    fun errorsArePostedToTheTlogGateway() {
        // The interceptor runs on Dispatchers.IO threads while the test thread polls and reads,
        // hence a concurrent list.
        val posted = CopyOnWriteArrayList<Pair<String, JSONObject>>()
        // newBuilder keeps the SDK client's settings. The interceptor builds its own Response and
        // never calls chain.proceed, so no request leaves the process.
        val client = AdSdkDi.networkModule.okhttpClient.newBuilder().addInterceptor { chain ->
            val request = chain.request()
            // The body is written into an okio Buffer and parsed as JSON. The !! assumes every
            // tlog request carries a body.
            posted += request.url.toString() to JSONObject(Buffer().also { request.body!!.writeTo(it) }.readUtf8())
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").body("".toResponseBody()).build()
        }.build()
        val logger: TLogger = TLogService(TLogGateway(PostHttpClientImpl(client), Dispatchers.IO), Dispatchers.IO)
        // Registered on the global data providers before logging, because the VAST entry's idfv is
        // read from them.
        AdSdk.dataProviders.registerDeviceIdProvider(object : AdSdkDeviceIdProvider { override fun getData() = "dev-1" })

        logger.log(TLogType.APP_DEBUG, "debug entry")
        logger.log(TLogType.VAST_ERROR, "vast error", code = 303, vastAdId = "ad7", startTimeSec = 0, sequenceInAdGroup = 1)
        logger.log(TLogType.APP_ERROR, "app error", message = "boom")
        val deadline = System.currentTimeMillis() + 10_000
        // Waits for two posts, not three, since the debug entry is expected to be dropped. It
        // gives up after 10 s.
        while (posted.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(setOf("https://ac.adsdk.example/api/v1/tlog"), posted.map { it.first }.toSet())
        // Keyed by the name field, so the order in which the two posts arrive does not matter.
        val byName = posted.associate { it.second.getString("name") to it.second }
        assertEquals(setOf("vast error", "app error"), byName.keys)
        val vast = byName.getValue("vast error")
        // The code logged as the Int 303 comes out as the string "303".
        assertEquals(listOf("RenritecAdsAndroidSDK", "vast", "303", "ad7"), listOf(vast.getString("sdk"), vast.getString("type"), vast.getString("code"), vast.getString("vast_ad_id")))
        // json_params holds a JSON object encoded as a string, so it is parsed a second time.
        // startTimeSec 0 appears as delay "0" and sequenceInAdGroup 1 as seq "1".
        val params = JSONObject(vast.getString("json_params"))
        assertEquals(listOf("dev-1", "0", "1"), listOf(params.getString("idfv"), params.getString("delay"), params.getString("seq")))
        val error = byName.getValue("app error")
        assertEquals(listOf("error", "boom"), listOf(error.getString("type"), error.getString("message")))
        // An app error is posted without json_params.
        assertFalse(error.has("json_params"))
    }
}
