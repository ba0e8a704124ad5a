package ru.renritec.app.launch.chinfo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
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
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.view.ProjectInfoView
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** A channel opened by the TV Router shows its info card on top, and the card takes the focus the feed grid hands it. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.chinfo"])
class TvChannelInfoFocusTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The author's page names its person: the showcase puts the channel's info card on top.
            val body = (if ("/video/person/42" in exchange.requestURI.toString())
                """{"id":42,"name":"Ivan","related_person":{"id":42,"name":"Ivan's channel","subscribers_count":5},"tabs":[]}"""
            else "{}").toByteArray()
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
    fun channelsInfoCardTakesTheFocusTheFeedGridHandsIt() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun card() = views(activity.window.decorView).filterIsInstance<ProjectInfoView>().firstOrNull()

        GlobalContext.get().get<Router>().toChannel("42")
        repeat(100) { if (card() == null) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        val card = card()
        assertNotNull(card)

        // The feed grid hands focus to the card, which looks up the part it last had for this channel (none yet): the card takes it.
        card!!.requestInitialFocus()
        ShadowLooper.idleMainLooper()
        assertTrue(card.hasFocus())
    }
}
