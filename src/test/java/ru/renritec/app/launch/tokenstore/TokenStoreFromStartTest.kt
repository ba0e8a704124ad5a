package ru.renritec.app.launch.tokenstore

import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.renritec.app.RtApp
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepository

/** The token store's DataStore is opened by the app's start (androidx.startup), so a signed-in user's tokens can be read. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tokenstore"])
class TokenStoreFromStartTest {

    private val cookies = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            cookies += exchange.requestHeaders["Cookie"].orEmpty()
            exchange.responseHeaders.add("Set-Cookie", "jwt=access2; Path=/")
            exchange.responseHeaders.add("Set-Cookie", "refreshToken=refresh2; Path=/")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    // AppInitializer is a process singleton: drop it before and after, as the other startup tests do.
    private fun dropAppInitializer() =
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)

    @After
    fun tearDown() {
        dropAppInitializer()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun signedInUsersRefreshTokenIsReadAndRenewed() = runBlocking {
        // The app's startup provider, as the manifest declares it (the OS creates it at the process's start).
        dropAppInitializer()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
        val host = "http://127.0.0.1:${server.address.port}/"
        val repository = RefreshTokenRepository(
            deviceId = "device", hostProvider = object : RenritecHostProvider {
                override val renritecHost = host
                override val renritecGoyaHost = host
                override val experimentsHost = host
                override val hostWithApiPath = host + "api/"
                override val uploadHost = host
                override fun toLegacyHostUrl(renritecHost: String) = renritecHost
            },
            appMetricIdProvider = null, visitorIdProvider = { null }, defaultParameters = emptyMap(),
        )
        // The start's job opens the store in the background; then the user signs in (the tokens are written in the background).
        var stored = runCatching { repository.getTokenInfo() }
        repeat(200) { if (stored.isFailure) { Thread.sleep(50); stored = runCatching { repository.getTokenInfo() } } }
        assertTrue(stored.exceptionOrNull().toString(), stored.isSuccess)
        repository.saveToken("access1", "refresh1")
        repeat(200) { if (repository.getTokenInfo()?.refreshToken == null) Thread.sleep(50) }

        // The refresh reads the stored refresh token, sends it to the host and keeps the renewed pair.
        assertEquals(RefreshTokenRepository.RefreshResult.Success, repository.refreshToken())
        assertTrue(cookies.toString(), cookies.any { "refreshToken=refresh1" in it })
        repeat(200) { if (repository.getTokenInfo()?.refreshToken != "refresh2") Thread.sleep(50) }
        assertEquals("access2", repository.getTokenInfo()?.accessToken)
    }
}
