/*
 * Runs RtAuthRequest through RtNetworkExecutor.execRequestSync against an ApiServer built from one
 * inline user record. Right credentials must yield code 200, a token and the record's id as a
 * Long. A wrong password must yield 400 and no token, reported in the response object rather than
 * thrown.
 */
package ru.renritec.rutubeapi.network.request.auth

import apiserver.ApiServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

/** Token auth against the API server stand-in, with the users this run loads into it. */
@RunWith(RobolectricTestRunner::class)
class RtAuthRequestTest {

    private val server = ApiServer(
        Json.parseToJsonElement("""{"users":[{"id":"7","name":"Ann","login":"user@test","password":"secret"}]}""").jsonObject
    ).start()

    private val executor = RtNetworkExecutor(
        context = RuntimeEnvironment.getApplication(),
        endpoint = Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP),
    )

    @After
    fun stopServer() = server.stop()

    @Test
    fun rightCredentialsGetATokenAndWrongOnesNone() {
        val response = executor.execRequestSync<RtAuthResponse, RtAuthRequest>(RtAuthRequest("user@test", "secret"))
        assertEquals(200, response.code)
        assertNotNull(response.token)
        // The id "7", a string in the user JSON, must arrive as the Long 7L.
        assertEquals(7L, response.userid)

        val refused = executor.execRequestSync<RtAuthResponse, RtAuthRequest>(RtAuthRequest("user@test", "wrong"))
        assertEquals(400, refused.code)
        assertNull(refused.token)
    }
}
