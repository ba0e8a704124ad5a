/*
 * Starts the API server with one user whose refresh token is r1 and resolves the host provider
 * from the start graph. The test builds TokenStore directly over the oauth DataStore that
 * TokenDataStoreProvider is given. It sets a token pair, dispatches Refresh and polls the stored
 * JSON until the pair changes. The new access token must then be accepted at the visitor endpoint.
 * The same steps are repeated with r1, now refused, so the store must empty and emit the
 * refresh-failed effect. The polling helper idles the main looper between checks because the store
 * works asynchronously.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.stringPreferencesKey
import apiserver.ApiServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import unnamed.appStartModule

/**
 * The OAuth token store refreshes a saved token pair at the API server and keeps the new pair, with which the
 * server knows the user; a refresh token the server refuses clears the store and tells its observers.
 */
@RunWith(RobolectricTestRunner::class)
class TokenStoreTest {

    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users": [{"id": "1", "login": "ann", "password": "pw", "name": "Ann", "refresh_token": "r1"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun refreshKeepsTheNewPairAndARefusedOneClearsTheStore() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val hostProvider = startKoin { androidContext(context); modules(appStartModule) }.koin.get<RenritecHostProvider>()
        // TokenDataStoreProvider must hold this DataStore before the store is built, and stored()
        // reads tokens back through the same provider.
        val dataStore = PreferencesDataStoreProvider.create(context).get("ru.renritec.oauth")
        TokenDataStoreProvider.init(dataStore)
        // The store is built outside Koin; it reaches the server through the host provider
        // resolved above.
        val store = TokenStore("test-agent", "device-1", { "visitor-1" }, hostProvider, null, true, emptyMap())
        val effects = mutableListOf<TokenStoreEffect>()
        // Unconfined starts collecting at once on this thread, so the subscription exists before
        // any action is dispatched.
        CoroutineScope(Dispatchers.Unconfined).launch { store.observeSideEffect().collect { effects += it } }
        // Waits until the store reaches its Empty state before the first action is dispatched.
        waitFor { store.observeState().value.takeIf { it == TokenStoreState.Empty } }

        store.dispatch(TokenStoreAction.SetToken("a0", "r1"))
        waitFor { stored()?.takeIf { it.second == "r1" } }
        store.dispatch(TokenStoreAction.Refresh)
        // An access token other than a0 marks a saved refresh, and the refresh token must have
        // changed as well.
        val (access, refresh) = waitFor { stored()?.takeIf { it.first != "a0" } }
        assertNotEquals("r1", refresh)
        // The server must answer 200 to a visitor request that carries the new access token.
        assertEquals(200, visitorStatus(access))

        // r1 was replaced by the first refresh, so refreshing with it again is refused by the
        // server.
        store.dispatch(TokenStoreAction.SetToken("a0", "r1"))
        waitFor { stored()?.takeIf { it.second == "r1" } }
        store.dispatch(TokenStoreAction.Refresh)
        waitFor { store.observeState().value.takeIf { it == TokenStoreState.Empty } }
        // The collected effects must be exactly one refresh-failed effect since the store was
        // created.
        waitFor { effects.takeIf { it == listOf(TokenStoreEffect.ClearTokenByRefreshFailed) } }
        // stored() gives null once the token key is gone from the DataStore.
        assertEquals(null, stored())
    }

    /** The stored access and refresh tokens. */
    private fun stored(): Pair<String, String?>? =
        runBlocking { TokenDataStoreProvider.getDataStore().data.first()[stringPreferencesKey("token_key")] }
            ?.let { Json.parseToJsonElement(it).jsonObject }
            ?.let { it["token"]!!.jsonPrimitive.content to it["refreshToken"]?.jsonPrimitive?.content }

    /**
     * Sends the access token as a bearer header to the visitor endpoint and returns the response
     * code, disconnecting after the code is read.
     */
    private fun visitorStatus(token: String): Int =
        (URL("${server.baseUrl}accounts/visitor/").openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer $token")
            responseCode.also { disconnect() }
        }

    /**
     * Polls for up to 30 seconds. Each round idles the main looper, then returns the first
     * non-null value. fail() ends the test on timeout, and the throw after it only gives the
     * function a value of type T for the compiler.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        fail("no value in time")
        throw AssertionError()
    }
}
