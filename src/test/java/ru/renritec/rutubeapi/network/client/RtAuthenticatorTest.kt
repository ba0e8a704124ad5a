/*
 * Checks RtAuthenticator by sending a watch-later playlist request through an OkHttp client whose
 * authenticator wraps a Session delegate. The Session holds a mutable token. When asked to
 * refresh, it posts fixed credentials to the server's token endpoint and stores the returned
 * token, so the retried request can carry it. One case starts from a stale token and expects 200.
 * The other starts without a token, sends no Authorization header and expects the 401 to come back
 * unchanged.
 */
package ru.renritec.rutubeapi.network.client

import apiserver.ApiServer
import java.io.File
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.rutubeapi.network.executor.RtAuthDelegate

/** A 401 to a request with a stale token is retried once with the refreshed token; without a token it is passed on. */
@RunWith(RobolectricTestRunner::class)
class RtAuthenticatorTest {

    /**
     * Started at construction, so each test instance gets its own server, which stopServer stops
     * after the test.
     */
    private val server = ApiServer.load(File("stubs/api-server/sample-data.json")).start()
    private val plain = OkHttpClient()

    @After
    fun stopServer() = server.stop()

    /** The signed-in user's token, renewed from the server's token endpoint. */
    private inner class Session(var token: String?) : RtAuthDelegate {
        override fun hasAuthToken() = token != null
        override fun getAuthToken() = token
        // Uses plain, which has no authenticator, so the token request itself is not routed
        // through RtAuthenticator.
        override fun refreshAuthToken() {
            val form = FormBody.Builder().add("username", "anna@example.org").add("password", "anna-pass").build()
            plain.newCall(Request.Builder().url(server.baseUrl + "api/accounts/token_auth/").post(form).build()).execute().use {
                token = JSONObject(it.body!!.string()).getString("token")
            }
        }
    }

    private fun watchLaterCode(session: Session): Int {
        val client = OkHttpClient.Builder().authenticator(RtAuthenticator(session)).build()
        // The header is added only when the session has a token; with null the request goes out
        // without one.
        val request = Request.Builder().url(server.baseUrl + "api/playlist/future")
            .apply { session.token?.let { header("Authorization", "Bearer $it") } }.build()
        return client.newCall(request).execute().use { it.code }
    }

    @Test
    fun aStaleTokenIsRefreshedAndTheRequestRetried() {
        assertEquals(200, watchLaterCode(Session("stale")))
        assertEquals(401, watchLaterCode(Session(null)))
    }
}
