/*
 * Fetches channel profiles by id through RtUserProfileRequest and execRequestSync from an
 * ApiServer loaded from the sample data. The known channel's response is read for its name and
 * counts. It is then converted with toRtFeedResponse, whose id and subscriber count must carry
 * over. An unknown id must come back unsuccessful with 404.
 */
package ru.renritec.rutubeapi.network.request.profile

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
import ru.renritec.showcase.data.model.profile.RtProfileResponse

/** A channel's profile from the API server stand-in, read into the showcase profile and its feed header. */
@RunWith(RobolectricTestRunner::class)
class RtUserProfileRequestTest {

    private val server = ApiServer.load(File("stubs/api-server/sample-data.json")).start()

    private val executor = RtNetworkExecutor(
        context = RuntimeEnvironment.getApplication(),
        endpoint = Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP),
    )

    @After
    fun stopServer() = server.stop()

    /**
     * Result and request types are given explicitly, since execRequestSync is generic in both.
     */
    private fun profile(id: String) =
        executor.execRequestSync<RtProfileResponse, RtUserProfileRequest>(RtUserProfileRequest(id))

    @Test
    fun knownChannelGivesItsProfileAndFeedAndUnknownOneFails() {
        val channel = profile("11")
        assertEquals("City Sounds", channel.name)
        assertEquals(340, channel.subscribersCount)
        assertEquals(1, channel.videoCount)
        val feed = channel.toRtFeedResponse()
        assertEquals(11, feed.id)
        // The Int 340 of the profile must become the Long 340L in the feed response.
        assertEquals(340L, feed.subscribersCount)

        val missing = profile("99")
        // A failed lookup must be reported through the response object, not by an exception.
        assertFalse(missing.isSuccess())
        assertEquals(404, missing.code)
    }
}
