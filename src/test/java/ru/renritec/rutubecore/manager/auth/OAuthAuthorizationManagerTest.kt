/*
 * Seeds the older prefs format with a user id and a token issued by the server. It then starts
 * Koin with appStartModule and an RtNetworkExecutor on the server, and waits for the
 * AuthorizationManager to fill in the user's email. The same user must then be visible through the
 * multiplatform AuthorizationManager from the same graph. Finally a listener is added, and logout
 * must report the old user and null, after which neither manager shows a user.
 */
package ru.renritec.rutubecore.manager.auth

import android.content.Context
import android.os.Looper
import apiserver.ApiServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.appStartModule
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager as SharedAuthorizationManager

/**
 * The start's authorization manager: a user kept in the older prefs format is moved to the manager's store at
 * start and refreshed from the API server stand-in with the user's token; logging out forgets the user.
 */
@RunWith(RobolectricTestRunner::class)
class OAuthAuthorizationManagerTest {

    /**
     * The record carries email and avatar_url, which the stored prefs lack, so they can reach the
     * manager only from the server.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret","email":"ann@test","avatar_url":"http://img/ann.jpg"}]}"""
        ) as JsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun storedUserIsRefreshedFromTheServerAndLoggedOut() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        // A plain OkHttp call to token_auth yields a token that the server will accept when the
        // manager uses it.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        // Only userId and token are written, in the older format's prefs, before Koin starts the
        // manager that reads them.
        context.getSharedPreferences("ru.renritec.app", Context.MODE_PRIVATE).edit()
            .putString("AUTHORIZED_USER", """{"userId":7,"token":"$token"}""").commit()
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin

        val manager = koin.get<AuthorizationManager>()
        val deadline = System.currentTimeMillis() + 60_000
        // email stays null until it arrives from the server, so it marks the end of the start-up
        // work; the loop idles the main looper and gives up after 60 seconds.
        while (manager.authorizedUserValue?.email == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("ann@test", manager.authorizedUserValue?.email)
        // The token read back must carry the "Token " prefix ahead of the value issued above.
        assertEquals("Token $token", manager.getAuthToken())
        // Only the start is compared, so anything appended after the server's avatar_url still
        // passes.
        assertTrue(manager.authorizedUserValue!!.avatarUrl!!.startsWith("http://img/ann.jpg"))
        // The same manager is the multiplatform one, which sees the user too.
        val shared = koin.get<SharedAuthorizationManager>()
        assertTrue(shared.isLoggedInSuspend())
        assertEquals(7L, shared.authorizedUser.value?.userId)
        // Channel URLs with ids 7 and 8 are tried; only the first belongs to the signed-in user.
        assertTrue(shared.isOwnAccount("${server.baseUrl}channel/7/"))
        assertFalse(shared.isOwnAccount("${server.baseUrl}channel/8/"))

        // Holds the last (old, new) pair the listener was given.
        var changed: Pair<AuthorizedUser?, AuthorizedUser?>? = null
        manager.addListener(object : AuthorizationChangeListener {
            override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) { changed = oldUser to newUser }
        })
        manager.logout()
        // changed is read right after logout without idling the looper, so the listener must be
        // called within logout.
        assertEquals(7L, changed?.first?.userId)
        assertNull(changed?.second)
        assertFalse(manager.isLoggedIn())
        assertNull(shared.authorizedUser.value)
    }
}
