/*
 * Plays a video on TV through the app's Router while a local HTTP server acts as both the API and
 * the media host, recording each request line in asked. The play options it serves point to an HLS
 * playlist of two AAC segments and carry two stats whose URL templates lead back to the same
 * server. The test waits until both stat paths have been requested, then checks the query values
 * filled into them. Before the activity starts, networkClientModule is reloaded together with
 * fixed subscription and reaction objects. TvPlaybackService is created and its binder registered
 * for binding, and the choreographer is paused once the activity is up.
 */
package ru.renritec.app.launch.pstats

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.media3.session.MediaSessionService
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.common.navigation.routers.StubRouter
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.RemotelyConfigurableEntryPointDefinition
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStore
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreAction
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreEffect
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreState
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubeplayer.model.RtVideo

/** A TV video whose play options carry a heartbeat stat plays (as in TvPlayerCardTest): the options analytics send the heartbeat and the watch time to their stats' URLs. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.pstats"])
class TvPlayerHeartbeatTest {

    /**
     * The server's handler thread appends to this list while the test thread reads it. Each entry
     * is the method, a space, then the request URI with its query.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // A frame's length counts the 7-byte header plus the 6-byte payload, giving 13.
        val len = 7 + payload.size
        // The frame length is split across three header bytes. For 13: len shr 11 is 0, (len shr
        // 3) and 0xFF is 1, and (len and 7) shl 5 is 160, which is ORed with 0x1F to give 0xBF.
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        // Repeats the 13-byte frame 43 times back to back, 559 bytes in all. it % frame.size walks
        // through the frame's bytes again for each copy.
        return ByteArray(frame.size * 43) { frame[it % frame.size] }
    }
    /**
     * host is rebuilt on every request from the bound port, so the URLs inside the answers always
     * point back at this server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            val path = exchange.requestURI.path
            val host = "http://127.0.0.1:${address.port}"
            // The play options' stats: a heartbeat and a watch time, each sent once at the start, to the local host with the handler's parameters.
            val stat = """{"name":"heartbeat","start":0,"count":1,"delay":1,""" +
                """"url_template":"$host/stat/hb?event={{event_name}}&final={{final}}&video={{contentId}}&player={{player_name}}"},""" +
                """{"name":"watchtime","start":0,"count":1,"delay":1,"url_template":"$host/stat/wt?event={{event_name}}&video={{contentId}}&watchtime={{watchtime}}"}"""
            // Branches are checked in order. Anything not matched, including unrecognised API
            // calls, gets "{}".
            val body = when {
                // A duration of 2 matches the playlist's two 1.0-second segments. The playlist URL
                // sits under video_balancer.m3u8, and the stats array holds the two entries built
                // above.
                path.startsWith("/api/play/options/v1") -> ("""{"id":1,"video_id":"v1","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":2,"has_video":false,""" +
                    """"video_balancer":{"m3u8":"$host/media/v1/index.m3u8"},"live_streams":{"hls":[]},"captions":[],"stats":[$stat],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                // A closed playlist (EXT-X-ENDLIST) of two segments. The relative names seg0.aac
                // and seg1.aac resolve against the playlist URL to /media/v1/seg0.aac and
                // /media/v1/seg1.aac, which the next branch matches.
                path == "/media/v1/index.m3u8" -> ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                    "#EXTINF:1.0,\nseg0.aac\n#EXTINF:1.0,\nseg1.aac\n#EXT-X-ENDLIST\n").toByteArray()
                // Both segments get identical bytes.
                path.startsWith("/media/v1/seg") -> adts()
                else -> "{}".toByteArray()
            }
            // Media paths are labelled application/octet-stream; everything else is labelled JSON.
            exchange.responseHeaders.add("Content-Type", if (path.startsWith("/media/")) "application/octet-stream" else "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * Builds a dynamic proxy for interface T whose every call throws with the method's name, so
     * any use of that dependency fails at once. T must be an interface, because Proxy can only
     * implement interfaces.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    /** The player's parts whose implementations are out of the build (as TvPlayerCardTest has them): no subscription, no reactions. */
    private val outOfTheBuild = module {
        // getSubscriptionsNew always succeeds with the empty cached list. Every other call throws
        // if it is reached.
        val unpaid = object : PaidSubscriptionsRepository {
            override val cachedSubscriptions: ImmutableList<PaidSubscriptionNew> = persistentListOf()
            override suspend fun getSubscriptionsNew(productCode: String?) = DataState.Success(cachedSubscriptions)
            override suspend fun turnOffSubscription(productCode: String) = throw UnsupportedOperationException()
            override suspend fun recoverSubscription(productCode: String) = throw UnsupportedOperationException()
            override suspend fun getCommonSubscriptionsList() = throw UnsupportedOperationException()
            override suspend fun configureEntryPoint(entryPointDefinition: RemotelyConfigurableEntryPointDefinition) = throw UnsupportedOperationException()
        }
        // The interactor receives StubRouter, the repository above, and in fifth position a proxy
        // that throws on any call. Its remaining arguments are resolved from Koin.
        single { PaidSubscriptionsInteractor(StubRouter, unpaid, get(), get(), unused(), get(), get(), get(), get()) }
        // Each observeState call returns a new flow holding one fixed state with ABSENCE, a count
        // of 0 and loading off. dispatch ignores every action, and nothing is ever emitted as a
        // side effect.
        single<VideoReactionsStore> { object : VideoReactionsStore {
            override fun observeState() = MutableStateFlow(VideoReactionsStoreState("", UserReactionToVideo.ABSENCE, 0, loading = false))
            override fun observeSideEffect() = MutableSharedFlow<VideoReactionsStoreEffect>()
            override fun dispatch(action: VideoReactionsStoreAction) = Unit
        } }
    }
    /**
     * Kept so that tearDown can destroy the service. It stays null if the test fails before the
     * service is built.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    @After
    fun tearDown() {
        // The service is destroyed before the server stops and before Koin is torn down.
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    /**
     * Runs up to 300 rounds, each advancing the main looper by 50 ms and then sleeping 25 ms so
     * the server and player threads can work. Once the condition holds, the remaining rounds do
     * nothing. It never fails by itself, so a timeout shows up in the assertions that follow.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    @Test
    fun aPlayingVideoSendsTheHeartbeatOfItsPlayOptions() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule, outOfTheBuild)) }
        // ANDROID_ID gets a fixed value in the Robolectric settings before the service is created.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // The controller is stored in the field before create(), so tearDown destroys it even if a
        // later step throws.
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        // Robolectric hands this binder to any bindService call for the TvPlaybackService
        // component, so binding reaches the instance created above.
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        // From here on, frame callbacks are held back while the looper advances for playback.
        ShadowChoreographer.setPaused(true)

        val video = RtVideo("v1")
        GlobalContext.get().get<Router>().openPlayer(video, listOf(video), null)
        // Waits until both a heartbeat request and a watch-time request have arrived.
        idleUntil { asked.any { "/stat/hb" in it } && asked.any { "/stat/wt" in it } }

        val heartbeat = asked.firstOrNull { "/stat/hb" in it }
        assertNotNull(asked.toString(), heartbeat)
        // A recorded entry looks like "GET /stat/hb?...". Prefixing the part after the space with
        // a scheme and host makes it a full URL that Uri can read query parameters from.
        val uri = Uri.parse("http://h" + heartbeat!!.substringAfter(" "))
        assertEquals("heartbeat", uri.getQueryParameter("event"))
        // The server's templates only name the placeholders {{final}} and {{player_name}}. The
        // values 0 and android_tv are what the app is expected to fill in.
        assertEquals("0", uri.getQueryParameter("final"))
        assertEquals("v1", uri.getQueryParameter("video"))
        assertEquals("android_tv", uri.getQueryParameter("player"))
        val watchtime = asked.firstOrNull { "/stat/wt" in it }
        assertNotNull(asked.toString(), watchtime)
        val wt = Uri.parse("http://h" + watchtime!!.substringAfter(" "))
        assertEquals("watchtime", wt.getQueryParameter("event"))
        assertEquals("v1", wt.getQueryParameter("video"))
        // Only that watchtime parses as a whole number is checked, not its value.
        assertNotNull(wt.getQueryParameter("watchtime")?.toLongOrNull())
    }
}
