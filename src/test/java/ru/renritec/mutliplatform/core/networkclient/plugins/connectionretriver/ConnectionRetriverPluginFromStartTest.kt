/*
 * Checks the connection retriver plugin of the NetworkClient from appStartModule. The app's
 * connectivity provider is registered and its ConnectivityManager callback is told the network is
 * lost. A request marked connectionRetriverEnabled is then sent to a port nobody listens on yet.
 * The test waits for the plugin to report the failed request and checks the caller is still
 * waiting. It then starts the server and reports internet capability through the same callback,
 * after which the held request must complete with 200. The order is needed: the server must be
 * down for the first attempt and up before internet is reported.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import apiserver.ApiServer
import io.ktor.client.request.url
import java.io.IOException
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.connectionRetriverEnabled
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.getConnectionRetriverPlugin
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import unnamed.appStartModule

/**
 * A request of the start's network client marked connectionRetriverEnabled that fails for lack of connection does not
 * fail its caller: the plugin holds it and sends it again when the start's connectivity provider reports internet.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionRetriverPluginFromStartTest {

    /**
     * Finds a free port and closes the socket at once, so nothing accepts connections there until
     * the server starts.
     */
    private val port = ServerSocket(0).use { it.localPort }
    /**
     * Created but not started; connections to the port are refused until server.start() below.
     */
    private val server = ApiServer(Json.parseToJsonElement("""{"videos": [{"id": "v1", "title": "Walk"}]}""").jsonObject, port)

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun requestFailedForLackOfConnectionGoesThroughWhenTheConnectionComesBack() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val koin = startKoin { androidContext(context); modules(appStartModule) }.koin
        // Registration installs the ConnectivityManager callback; single() fails unless exactly
        // one callback is registered.
        koin.get<AndroidNetworkConnectivityProvider>().register()  // as the process start does
        val callback = shadowOf(context.getSystemService(ConnectivityManager::class.java)).networkCallbacks.single()
        val network = ShadowNetwork.newInstance(1)
        // Tells the provider the network is gone before any request is made.
        callback.onLost(network)
        val client = koin.get<NetworkClient>()

        // Runs on the IO dispatcher so the request can stay suspended while this coroutine goes on
        // checking the plugin.
        val response = async(Dispatchers.IO) {
            client.executeRequest { url("http://127.0.0.1:$port/api/video/v1/"); connectionRetriverEnabled = true }
        }
        // Waits up to 60 seconds for the plugin's list of failed requests to become non-empty.
        val failed = withTimeout(60_000) { client.getConnectionRetriverPlugin().observeOnFailedRequests().first { it.isNotEmpty() } }
        // The refused connection surfaces as an IOException on the single held request.
        assertTrue(failed.single().connectionException is IOException)
        // The caller has not received a result or an error: the plugin is holding the request.
        assertFalse(response.isCompleted)

        server.start()
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Reporting internet capability on the same network is what should make the plugin send
        // the request again, now to a running server.
        callback.onCapabilitiesChanged(network, internet)

        assertEquals(200, withTimeout(60_000) { response.await() }.httpResponse.status.value)
    }
}
