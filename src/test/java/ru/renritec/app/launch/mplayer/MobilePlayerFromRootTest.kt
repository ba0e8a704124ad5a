package ru.renritec.app.launch.mplayer

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.main.PlayerController
import ru.renritec.player.main.ui.fragment.NewPlayerFragment
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode
import ru.renritec.rutubeplayer.model.RtVideo

/** The phone root opens a video as a feed card's click ends: the root presenter's showVideo brings up the player screen. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mplayer"])
class MobilePlayerFromRootTest {

    private val asked = Collections.synchronizedList(mutableListOf<String>())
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
    fun rootShowVideoAttachesThePlayerScreen() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The player screen's graph (loaded here as well until the start includes it).
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // A feed card's click ends in the root presenter's showVideo with the card's video.
        activity.presenter.showVideo(listOf(RtVideo(videoHash = "0123456789abcdef0123456789abcdef")))
        repeat(40) {
            if (activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment") == null) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
        }

        // The phone player screen is attached in the player's container and resumed, and the player is in its general mode.
        val player = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment")
        assertTrue(player is NewPlayerFragment)
        assertTrue(player!!.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        assertNotNull(activity.playerActivityDelegate.playerUi)
        assertEquals(PlayerUiMode.General, GlobalContext.get().get<PlayerController>().getMode())
    }
}
