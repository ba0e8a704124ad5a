/*
 * Checks the TV player's stub plugin over an adult video, inside a graph that the configured RtApp
 * application is expected to have started already. The test adds the watermarker and VPN checker
 * modules, and declares an AnalyticsManager that records events and a playlist store. It builds
 * the paid subscriptions interactor and the stub plugin by hand, using null-returning proxies for
 * the parts that are not bound. A bound TvPlaybackService and TvPlayerProvider then run a 5 s
 * local stream that is asked to play. The stub composable is rendered in an activity, and its view
 * model is read from that activity.
 */
package ru.renritec.player.plugin.renritec.tv.stub.presentation

import android.provider.Settings
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.media3.session.MediaSessionService
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.app.RtApp
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.video.playlist.PlaylistStoreFactory
import ru.renritec.multiplatform.shared.vpnbanner.koin.vpnCheckerOneTimePerSessionModule
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsPlugin
import ru.renritec.player.plugin.renritec.stub.RenritecPlayerStubPlugin
import ru.renritec.player.plugin.renritec.tv.stub.analytics.AcceptAgeRestrictionEvent
import ru.renritec.player.plugin.renritec.tv.stub.ui.RenritecPlayerStub
import ru.renritec.player.plugin.renritec.tv.stub.utils.TvStubTimeFormatter
import ru.renritec.player.plugins.playback.locker.mediasession.PlaybackLockerPlugin
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerProvider
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule

/**
 * The TV player's stub over an adult video: it shows the age restriction stub and holds playback; accepting starts the
 * video, hides the stub and reports the acceptance; back goes to the back router.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.player.plugin.renritec.tv.stub.presentation.StubViewModelTest"])
class StubViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every request, whatever its path, gets a 200 with the JSON body "{}".
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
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

    private fun idleUntil(condition: () -> Boolean) {
        // Waits up to 30 s without failing itself; each pass advances the main looper 10 ms.
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /**
     * Returns a dynamic proxy whose every call returns null. It only works when T is an interface.
     * A call to a method with a primitive return type would throw NullPointerException when
     * unboxing the null.
     */
    private inline fun <reified T> unused(): T =
        T::class.java.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null })

    @Test
    fun anAdultVideoWaitsBehindTheAgeStubUntilAccepted() {
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // GlobalContext.get() throws if no graph is running, so this depends on the application
        // having started Koin.
        val koin = GlobalContext.get()
        // The TV player's module (watermarks, vpn status (the vpn banner's module), stub plugin, analytics manager, playlist store) stays out of the build.
        koin.loadModules(listOf(getTvPlayerWatermarkerModule("key", 1L), vpnCheckerOneTimePerSessionModule()))
        val tracked = mutableListOf<AnalyticsEvent>()
        // declare adds ready-made instances to the running graph, next to the modules loaded
        // above.
        koin.declare(AnalyticsManager(listOf(object : AnalyticsPlatform {
            override fun initPlatform() = Unit
            override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) { tracked += event }
            override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
        })))
        // The four get() calls resolve right now, so what they need must already be in the graph.
        koin.declare<PlaylistStore>(PlaylistStoreFactory(koin.get(), koin.get(), koin.get(), koin.get(), emptyList()).create())
        val events = koin.get<RenritecPlayerEventsHolder>()
        // The paid subscriptions interactor has no binding at the start (its module stays out): built over the start's
        // parts, its routers and popups (which only the subscription stub uses) left unanswered.
        val interactor = PaidSubscriptionsInteractor(
            unused(), runCatching { koin.get<PaidSubscriptionsRepository>() }.getOrElse { unused() }, unused(), koin.get(),
            unused(), koin.get(), koin.get(), unused(), koin.get(),
        )
        // The stub plugin is built directly with the interactor above and a TvStubTimeFormatter;
        // the other dependencies come from the graph.
        val stubPlugin = RenritecPlayerStubPlugin(
            koin.get(), koin.get(), context, koin.get(), interactor, koin.get(), events, TvStubTimeFormatter(), koin.get(), koin.get(),
        )

        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java)
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        // Registers the service's binder so that TvPlayerProvider's bindService for this component
        // connects to this service.
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val provider = TvPlayerProvider(context, providerScope = scope, builder = {
            addPlugin(stubPlugin)
            addPlugin(RenritecPlayerEventsPlugin(events, PageLoadIdHolder(0L)))
            addPlugin(PlaybackLockerPlugin)
        })
        // Waits for initialization. The !! below throws if the resulting state carries no player.
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!

        val dir = File(context.cacheDir, "adult").apply { mkdirs() }
        val frame = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte(), 0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // This is the same frame the skip intro test describes: 1024 samples at 44.1 kHz. So 43
        // frames last about a second (43 × 1024 / 44100 ≈ 0.998 s), matching each EXTINF:1.0.
        File(dir, "seg0.aac").writeBytes(ByteArray(frame.size * 43) { frame[it % frame.size] })
        // The same segment is listed five times, for 5 s of playback in all.
        val manifest = File(dir, "index.m3u8").apply { writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n" + "#EXTINF:1.0,\nseg0.aac\n".repeat(5) + "#EXT-X-ENDLIST\n") }
        // is_adult true is the case under test. The manifest goes in as a file URI, and the
        // thumbnail URL is what the stub must show as its background.
        player.setMediaItem(Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":true,"video_id":"v18",
            "description":"","live_streams":{},"thumbnail_url":"http://127.0.0.1/thumb.jpg","title":"Late show",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        ).toMediaItem("v18"))
        player.prepare()
        // Play is requested before the stub exists, so the position check below shows the stub
        // holding back a play that was already asked for.
        player.play()

        var backs = 0
        // setup() takes the activity through create, start and resume, so setContent composes at
        // once.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            RenritecPlayerStub(player = player, backRouter = object : BackRouter { override fun back() { backs++ } }) {}
        }
        ShadowLooper.idleMainLooper()
        // Relies on the stub composable getting its StubViewModel from this activity's store, so
        // the lookup returns that same instance.
        val stub = ViewModelProvider(activity)[StubViewModel::class.java]
        idleUntil { stub.viewState.value is StubViewModel.StubViewState.AgeRestrictionStub }
        assertEquals("http://127.0.0.1/thumb.jpg", (stub.viewState.value as StubViewModel.StubViewState.AgeRestrictionStub).backgroundImage)
        // One second of looper time passes, yet the position must still be 0.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertEquals(0L, player.currentPosition)

        stub.onAcceptAgeRestrictionClick()
        idleUntil { stub.viewState.value == null && player.currentPosition > 0 }
        assertEquals(null, stub.viewState.value)
        assertTrue(player.currentPosition > 0)
        // single() also requires that accepting was the only event tracked.
        assertTrue(tracked.single() is AcceptAgeRestrictionEvent)
        // The back router's back() runs synchronously, so backs is 1 right after the click.
        stub.onBackClick()
        assertEquals(1, backs)
        player.release()
        scope.cancel()
        service.destroy()
    }
}
