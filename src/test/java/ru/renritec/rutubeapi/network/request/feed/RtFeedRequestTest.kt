/*
 * Walks the requests behind the first screen against an ApiServer loaded from the sample-data
 * file. It fetches the showcase feed, then the video lists its resources point to, then a single
 * video's description. Each response is fetched synchronously, and the resource requests are built
 * from URLs the feed returned. The assertions therefore depend on the names and order of the
 * resources in the sample data.
 */
package ru.renritec.rutubeapi.network.request.feed

import apiserver.ApiServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.resource.RtResourceRequest
import ru.renritec.rutubeapi.network.request.resource.RtResourceResponse
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionRequest
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse

/** The first screen's requests (showcase feed, its video lists, video info) against the API server stand-in's sample data. */
@RunWith(RobolectricTestRunner::class)
class RtFeedRequestTest {

    private val server = ApiServer.load(File("stubs/api-server/sample-data.json")).start()

    private val executor = RtNetworkExecutor(
        context = RuntimeEnvironment.getApplication(),
        endpoint = Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP),
    )

    @After
    fun stopServer() = server.stop()

    @Test
    fun feedListsTheVideosOfTheDataAndAChannelResourceOnlyItsOwn() {
        val feed = executor.execRequestSync<RtFeedResponse, RtFeedRequest>(RtFeedRequest("feeds/android2/"))
        // Expects exactly one tab; single() throws if there are none or several.
        val resources = feed.tabs!!.single().resources!!
        assertEquals(listOf("All videos", "Forest Channel", "City Sounds"), resources.map { it.name })

        // Resource URLs come from the feed response itself, not from this test, so a feed that
        // links wrong lists fails here.
        val all = executor.execRequestSync<RtResourceResponse, RtResourceRequest>(RtResourceRequest(resources[0].url!!))
        assertEquals(listOf("v1", "v2", "v3"), all.results!!.map { it.id })
        // The third resource, City Sounds, must list only its own single video.
        val city = executor.execRequestSync<RtResourceResponse, RtResourceRequest>(RtResourceRequest(resources[2].url!!))
        assertEquals(listOf("Night tram ride"), city.results!!.map { it.title })
    }

    @Test
    fun videoInfoComesFromTheDataAndAnUnknownVideoIsNotFound() {
        val info = executor.execRequestSync<RtVideoDescriptionResponse, RtVideoDescriptionRequest>(RtVideoDescriptionRequest("v1", "p"))
        assertEquals("Forest walk at dawn", info.title)
        assertEquals(1, info.commentsCount)

        val missing = executor.execRequestSync<RtVideoDescriptionResponse, RtVideoDescriptionRequest>(RtVideoDescriptionRequest("v9", "p"))
        // An id absent from the data must come back as a response carrying 404 rather than as an
        // exception.
        assertEquals(404, missing.code)
    }
}
