/*
 * Requests play options for two video ids from an ApiServer loaded from the sample-data file, via
 * execRequestSync. A known id must give its title, its author's name and id, and an m3u8 stream
 * URL under the server's media path. An unknown id must fail with 404 and a detail naming the
 * missing-video case.
 */
package ru.renritec.rutubeapi.network.request.options

import apiserver.ApiServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

/** The app's play-options request against the API server stand-in's sample data. */
@RunWith(RobolectricTestRunner::class)
class RtPlayOptionsRequestTest {

    private val server = ApiServer.load(File("stubs/api-server/sample-data.json")).start()

    private val executor = RtNetworkExecutor(
        context = RuntimeEnvironment.getApplication(),
        endpoint = Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP),
    )

    @After
    fun stopServer() = server.stop()

    /**
     * Every other argument is fixed here, so the two cases differ only by video id: an already
     * percent-encoded URL, "android", an empty map, null and no pepper.
     */
    private fun options(videoId: String) = executor.execRequestSync<RtOptionsResponse, RtPlayOptionsRequest>(
        RtPlayOptionsRequest(videoId, "https%3A%2F%2Fexample.org", "android", emptyMap(), null, pepper = null)
    )

    @Test
    fun knownVideoGivesItsStreamAndAuthorAndUnknownOneADetail() {
        val video = options("v3")
        assertEquals("Night tram ride", video.title)
        assertEquals("City Sounds", video.authorName)
        assertEquals(11, video.authorId)
        // The expected stream URL is built from server.baseUrl rather than a fixed host, so it
        // matches whatever address the server runs on.
        assertEquals("${server.baseUrl}media/v3/index.m3u8", video.videoBalancer!!.m3u8)

        val missing = options("v9")
        // Both isSuccess() and code are checked, along with the parsed detail name.
        assertFalse(missing.isSuccess())
        assertEquals(404, missing.code)
        assertEquals("default_does_not_exists_video", missing.rtOptionsDetail?.name)
    }
}
