package ru.renritec.app.launch.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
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
import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** MainActivity started with an outside playlist link, then given more: the deep link navigator opens each playlist through the Router. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.deeplink"])
class TvDeeplinkFromStartTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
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
    fun playlistLinkOpensThePlaylist() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://renritec.ru/plst/42/"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        repeat(100) { if (asked.none { it.endsWith("/api/playlist/custom/42/") }) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val shown = all(controller.get().supportFragmentManager.fragments)
        // The playlist is on top of the home tab's pages, and it asks the API host for that playlist.
        assertTrue(shown.map { it.javaClass.simpleName }.toString(), shown.last() is TvPlaylistFragment)
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && it.endsWith("/api/playlist/custom/42/") })

        // Later links (a push while the app is up) come as new intents; each opens its playlist too.
        for (id in listOf("43", "44")) {
            controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://renritec.ru/plst/$id/"))).resume()
            repeat(100) { if (asked.none { it.endsWith("/api/playlist/custom/$id/") }) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
            assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && it.endsWith("/api/playlist/custom/$id/") })
        }
    }
}
