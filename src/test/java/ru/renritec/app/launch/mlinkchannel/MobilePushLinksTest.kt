package ru.renritec.app.launch.mlinkchannel

import android.provider.Settings
import android.content.ComponentName
import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import android.content.Intent
import android.net.Uri
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.tabs.TabsFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager
import androidx.media3.session.MediaSessionService
import ru.renritec.player.tv.TvPlaybackService

/** A push's channel link (the mobile root's start intent's data) opens the channel's tabs screen in the app, and a video link its player. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mlinkchannel"])
class MobilePushLinksTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val uri = exchange.requestURI.toString()
            asked += exchange.requestMethod + " " + uri
            val host = "http://127.0.0.1:${address.port}/"
            // The main feed has one subscriptions tab (its tabs screen readies the held links); everything else is empty.
            val body = (if ("/feeds/" in uri && "subscription" !in uri) {
                """{"tabs":[{"id":7,"name":"Subs","resources":[{"id":70,"url":"${host}api/subscription/cards/","content_type":{"model":"video"}}]}]}"""
            } else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private var service: ServiceController<TvPlaybackService>? = null

    @After
    fun tearDown() {
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun pushChannelAndVideoLinksOpenInTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val host = "http://127.0.0.1:${server.address.port}/"
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", host).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The system binds the phone's session player to the mediasession playback service (as in MobilePlayerFromRootTest).
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // The intent PushManager.showNotification builds for a push with a channel link.
        val intent = Intent(app, RootActivity::class.java)
            .setData(Uri.parse("https://renritec.ru/channel/42/")).putExtra("ONE_SIGNAL_NOTIFICATION", "{}")
        val activity = Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()
        fun channel() = activity.supportFragmentManager.fragments.filterIsInstance<TabsFragment>().firstOrNull()
        repeat(100) { if (channel()?.isResumed != true) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // Once the main screen's tab readied the links, the root opened the channel's tabs screen at its API link.
        val screen = channel()
        assertTrue(activity.supportFragmentManager.fragments.toString(), screen != null && screen.isResumed)
        assertEquals(host + "api/channel/42/", screen!!.presenter.params.link.url)
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "channel/42" in it })

        // A second push's video link, handed on as the main screen hands on its link, opens the phone player.
        val video = "https://renritec.ru/video/0123456789abcdef0123456789abcdef/"
        GlobalContext.get().get<DeeplinkManager>().handleDeeplink(video, Uri.parse(video))
        fun player() = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment")
        repeat(200) { if (player()?.isResumed != true) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(activity.supportFragmentManager.fragments.toString(), player()?.isResumed == true)
    }
}
