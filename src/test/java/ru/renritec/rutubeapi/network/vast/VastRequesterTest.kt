/*
 * Loads VAST documents through VastRequester, which sits on an RtNetworkExecutor pointed at an
 * ApiServer loaded from the sample data. The load helper starts loadAd, then idles the main looper
 * until onVastLoaded has stored the list and its stats, or ten seconds pass. The ad1 URL must give
 * one inline ad with one creative, no wrappers and no exception. An unknown id must give an empty
 * list with UnknownVastException in the stats.
 */
package ru.renritec.rutubeapi.network.vast

import android.os.Looper
import apiserver.ApiServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.vast.exception.UnknownVastException

/** The player's VAST requester loads an ad's VAST from the API server stand-in; an empty VAST ends the chain without an ad. */
@RunWith(RobolectricTestRunner::class)
class VastRequesterTest {

    private val server = ApiServer.load(File("stubs/api-server/sample-data.json")).start()

    private val requester = VastRequester(
        RtNetworkExecutor(
            context = RuntimeEnvironment.getApplication(),
            endpoint = Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP),
        )
    )

    @After
    fun stopServer() = server.stop()

    private fun load(url: String): Pair<List<VastResponse>, VastRequester.VastReqStats> {
        var result: Pair<List<VastResponse>, VastRequester.VastReqStats>? = null
        // The listener overrides only onVastLoaded, the single callback this helper waits for.
        requester.loadAd(VastRequest(url), object : VastRequester.VastReqListener {
            override fun onVastLoaded(vastList: List<VastResponse>, stats: VastRequester.VastReqStats) {
                result = vastList to stats
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        // result is written by the listener and polled here. The loop exits once it is set or
        // after ten seconds.
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // After a timeout result is still null, so !! fails the test with a NullPointerException.
        return result!!
    }

    @Test
    fun anInlineAdIsLoadedAndAnEmptyVastEndsWithoutOne() {
        val (vasts, stats) = load(server.baseUrl + "api/ads/vast/ad1")
        assertNull(stats.exception)
        // Zero wrappers means ad1 must resolve to an inline ad on the first request.
        assertEquals(0, stats.wrapperCount)
        val creative = vasts.single().vast!!.ad!!.single().inLine.creatives.single()
        assertEquals(server.baseUrl + "media/ads/ad1.mp4", creative.mediaFiles.single().url)
        // parseDurationToSeconds must yield 15 for the sample creative's duration.
        assertEquals(15L, creative.parseDurationToSeconds())

        val (none, noneStats) = load(server.baseUrl + "api/ads/vast/unknown")
        assertTrue(none.isEmpty())
        assertTrue(noneStats.exception is UnknownVastException)
    }
}
