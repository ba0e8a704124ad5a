package ru.renritec.app.launch.mainvm

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager

/**
 * The TV main view model's profile source is the start's signed-in user: a sign-in reaches the main screen's profile state,
 * and the view model then syncs the user's search history from the host.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mainvm"])
class TvMainViewModelSourcesTest {

    private val paths = java.util.concurrent.CopyOnWriteArrayList<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            paths.add(exchange.requestURI.path)
            val body = "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun signedInUserReachesTheMainProfileStateAndSyncsSearchHistory() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(activity.viewModel.profileState.value.isAuthorized)
        assertFalse(paths.contains("/api/v2/search/history/"))

        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", avatarUrl = "https://pic/7.jpg")
        )
        repeat(10) { ShadowLooper.idleMainLooper() }

        val state = activity.viewModel.profileState.value
        assertTrue(state.isAuthorized)
        assertEquals("Ivan Petrov", state.userName)
        assertEquals("https://pic/7.jpg", state.avatarUrl)
        // The remote sync runs off the main thread: wait for its request to reach the host.
        val deadline = System.currentTimeMillis() + 10_000
        while (!paths.contains("/api/v2/search/history/") && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(paths.contains("/api/v2/search/history/"))
    }
}
