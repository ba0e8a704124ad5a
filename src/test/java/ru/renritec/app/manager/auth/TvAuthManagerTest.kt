/*
 * Signs a user in against a local ApiServer seeded with one user. It then checks that
 * TvAuthManager, given that user and token, delivers the account to its listener and reports
 * itself authorized. After logout it must be unauthorized with nothing left in TvUserStore. The
 * token comes from a synchronous login request through the same RtNetworkExecutor the manager
 * uses.
 */
package ru.renritec.app.manager.auth

import android.os.Looper
import apiserver.ApiServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.app.model.AuthorizedUser
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthRequest
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse

/** The TV sign-in: a user with a token from the API server stand-in gets their account from it; a logout clears both. */
@RunWith(RobolectricTestRunner::class)
class TvAuthManagerTest {

    /**
     * start() returns the server, so it listens from construction; tearDown stops it.
     */
    private val server = ApiServer(
        Json.parseToJsonElement("""{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret"}]}""").jsonObject
    ).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun signedInUserGetsTheirAccountAndLogoutClearsIt() {
        val context = RuntimeEnvironment.getApplication()
        // The endpoint takes a bare host and port, so the scheme prefix and trailing slash are
        // stripped from baseUrl.
        val executor = RtNetworkExecutor(
            context = context,
            endpoint = Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP),
        )
        // Uses the seeded login and password; !! fails the test if the response has no token.
        val token = executor.execRequestSync<RtAuthResponse, RtAuthRequest>(RtAuthRequest("ann@test", "secret")).token!!
        val manager = TvAuthManager(executor, TvUserStore(context))
        val accounts = mutableListOf<VisitorResponse?>()
        manager.addUserInfoListener { accounts += it }

        // Id 7 matches the seeded user; assigning the user is what makes the manager fetch the
        // account.
        manager.authorizedUser = AuthorizedUser(7, token, null)
        val deadline = System.currentTimeMillis() + 10_000
        // Runs the main looper and sleeps until a listener call carries a name or 10 seconds pass;
        // on a timeout the assertion below fails.
        while (accounts.lastOrNull()?.name == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("Ann", accounts.last()?.name)
        assertTrue(manager.isAuthorized())
        assertTrue(manager.logout())
        assertFalse(manager.isAuthorized())
        // A new TvUserStore reads what is stored, so null shows that logout removed the saved user
        // and not only the manager's copy.
        assertEquals(null, TvUserStore(context).get())
    }
}
