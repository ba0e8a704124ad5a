/*
 * Tests the fetcher of the SDK's online config against a JDK HttpServer on a free local port. Its
 * /api/v1/config handler records the request query and answers with the status and body each test
 * sets beforehand. Each fetch builds a Retrofit data source with a Gson converter for that port
 * and runs the fetcher blocking. One test checks how the features in the body map onto the config,
 * the other what a failed request gives.
 */
package ru.renritec.adsdk.backend.core.internal.onlineconfig

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.renritec.adsdk.backend.core.internal.onlineconfig.datasource.OnlineConfigDataSource
import ru.renritec.adsdk.common.clazz.lightweight.state.DISABLED
import ru.renritec.adsdk.common.clazz.lightweight.state.ENABLED
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdCategory

/** The SDK's online config read from its config server (a local one here), as the tools module builds the fetcher. */
@RunWith(RobolectricTestRunner::class)
class OnlineConfigFetcherImplTest {

    private var status = 200
    private var body = ""
    private var query: String? = null
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/api/v1/config") { ex ->
            query = ex.requestURI.query
            val bytes = body.toByteArray()
            // An empty body is sent with length -1, which tells HttpServer there is no body;
            // otherwise the exact length is declared.
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun fetch() = runBlocking {
        // Retrofit requires the base URL to end in a slash, and the config path is resolved
        // relative to it.
        val dataSource = Retrofit.Builder()
            .baseUrl("http://localhost:${server.address.port}/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OnlineConfigDataSource::class.java)
        OnlineConfigFetcherImpl(dataSource).fetch()
    }

    /**
     * The parameters are inserted into the JSON array unchanged, so each caller must pass valid
     * JSON objects.
     */
    private fun feature(code: String, enabled: Boolean, params: String = "") =
        """{"id": 1, "enabled": $enabled, "code": "$code", "parent_feature_id": 0, "parameters": [$params]}"""

    @Test
    fun featuresOfTheConfigAreApplied() {
        body = """{"features": [${feature("sdk", false)}, ${feature("volume_control", true, """{"code": "volume", "type": "float", "float": 1.7}""")},
            ${feature("midroll", false)}, ${feature("postroll", false)}, ${feature("postroll", false)}, ${feature("unknown", false)}]}"""
        val config = fetch()
        // The fetcher adds this query itself; no test sets it.
        assertEquals("solution=android&version=android_3.0.1", query)
        assertEquals(String.DISABLED, config.sdkState)
        // The volume parameter of 1.7 comes out as 1f.
        assertEquals(1f, config.maxVolume)
        // a feature given twice counts as absent: postroll stays allowed, midroll is off
        assertTrue(AdCategory.POSTROLL.asMask() in config.supportedAdTypes)
        assertFalse(AdCategory.MIDROLL.asMask() in config.supportedAdTypes)
        // No feature in the body concerns skipping, yet the max skip duration is 60 000 ms.
        assertEquals(60_000L, config.maxSkipDuration!!.value)
    }

    @Test
    fun aFailedRequestGivesTheDefaults() {
        // The body stays empty, so the handler sends a bare 500.
        status = 500
        val config = fetch()
        assertEquals(String.ENABLED, config.sdkState)
        // With the request failed, the SDK stays enabled and the max volume is 0.5.
        assertEquals(0.5f, config.maxVolume)
    }
}
