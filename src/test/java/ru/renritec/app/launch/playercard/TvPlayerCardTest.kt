package ru.renritec.app.launch.playercard

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.media3.session.MediaSessionService
import com.sun.net.httpserver.HttpServer
import android.provider.Settings
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.dsl.module
import ru.renritec.common.navigation.routers.StubRouter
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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ru.renritec.player.ui.surface.common.PlayerSurfaceView
import unnamed.TvFirstFramePlugin
import unnamed.TvPlayerPlugin
import unnamed.TvPlayerStatePlugin
import unnamed.TvVideoInfoPlugin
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.tv.PlayerController
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerFragment

/** A showcase card opens a video on TV (Router.openPlayer): the player's fragment and its Compose screen come up and the player asks the host for the video's play options, plays its stream and the header shows its title. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.playercard"])
class TvPlayerCardTest {

    private val asked = CopyOnWriteArrayList<String>()
    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames, as AdEngineStatesTest serves them. */
    private fun adts(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val len = 7 + payload.size
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        return ByteArray(frame.size * 43) { frame[it % frame.size] }
    }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            // The video's play options with its stream (an HLS of two one-second ADTS segments); every other answer is empty.
            val path = exchange.requestURI.path
            val host = "http://127.0.0.1:${address.port}"
            val body = when {
                path.startsWith("/api/play/options/v1") -> ("""{"id":1,"video_id":"v1","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":2,"has_video":false,""" +
                    """"video_balancer":{"m3u8":"$host/media/v1/index.m3u8"},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                path == "/media/v1/index.m3u8" -> ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                    "#EXTINF:1.0,\nseg0.aac\n#EXTINF:1.0,\nseg1.aac\n#EXT-X-ENDLIST\n").toByteArray()
                path.startsWith("/media/v1/seg") -> adts()
                else -> "{}".toByteArray()
            }
            exchange.responseHeaders.add("Content-Type", if (path.startsWith("/media/")) "application/octet-stream" else "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    /** The player's parts whose implementations are out of the build (as TvPlayerModuleTest has them): no subscription, no reactions. */
    private val outOfTheBuild = module {
        val unpaid = object : PaidSubscriptionsRepository {
            override val cachedSubscriptions: ImmutableList<PaidSubscriptionNew> = persistentListOf()
            override suspend fun getSubscriptionsNew(productCode: String?) = DataState.Success(cachedSubscriptions)
            override suspend fun turnOffSubscription(productCode: String) = throw UnsupportedOperationException()
            override suspend fun recoverSubscription(productCode: String) = throw UnsupportedOperationException()
            override suspend fun getCommonSubscriptionsList() = throw UnsupportedOperationException()
            override suspend fun configureEntryPoint(entryPointDefinition: RemotelyConfigurableEntryPointDefinition) = throw UnsupportedOperationException()
        }
        single { PaidSubscriptionsInteractor(StubRouter, unpaid, get(), get(), unused(), get(), get(), get(), get()) }
        single<VideoReactionsStore> { object : VideoReactionsStore {
            override fun observeState() = MutableStateFlow(VideoReactionsStoreState("", UserReactionToVideo.ABSENCE, 0, loading = false))
            override fun observeSideEffect() = MutableSharedFlow<VideoReactionsStoreEffect>()
            override fun dispatch(action: VideoReactionsStoreAction) = Unit
        } }
    }
    private var service: ServiceController<TvPlaybackService>? = null
    private val uncaught = CopyOnWriteArrayList<Throwable>()

    private fun View.findSurface(): PlayerSurfaceView? =
        this as? PlayerSurfaceView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findSurface() } }

    /** The texts the Compose screens under this view show (read from their semantics; the Compose UI test library is not on the classpath). */
    private fun View.composedTexts(): List<String> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.allTexts()
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).composedTexts() } }.orEmpty()
    private fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    @After
    fun tearDown() {
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    @Test
    fun cardClickShowsThePlayerFragmentThatAsksForTheVideosPlayOptions() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule, outOfTheBuild)) }
        // The device's id, which the player stats' common parameters read.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // The system binds the player's controller to the TV playback service, whose own setup installs the video plugin's
        // service half.
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // An error in the Compose screen goes to the uncaught-exception handler, which the app's handler swallows. Only this
        // test's main thread counts: a thread left by an earlier test's sandbox may fail there too.
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()
        val main = Thread.currentThread()
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> if (thread === main) uncaught += error; appHandler?.uncaughtException(thread, error) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        // The player's shutter shows an endless progress animation: frames then come a frame delay apart, so each idle step ends.
        ShadowChoreographer.setPaused(true)
        // The showcase card's click: the Router attaches and shows the player's fragment and opens the video.
        val video = RtVideo("v1")
        GlobalContext.get().get<Router>().openPlayer(video, listOf(video), null)
        idleUntil { asked.any { "/api/play/options/v1" in it } }

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TvPlayerFragment>().single()
        assertTrue(fragment.isAdded && fragment.isVisible)
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "/api/play/options/v1" in it })
        // The fragment's view model holds the player that plays that video.
        val controller = GlobalContext.get().get<PlayerController>()
        idleUntil { controller.currentMediaId == "v1" }
        assertEquals("v1", controller.currentMediaId)
        assertEquals(controller, fragment.tvPlayerViewModel.playerHolder)
        // The fragment's Compose screen comes up over that player: its plugins are attached, the surface is in the view tree
        // and no composition error reached the app's uncaught-exception handler.
        val player = controller.currentSession.value!!
        val videoInfo = player.plugins.filterIsInstance<TvVideoInfoPlugin>().single()
        idleUntil { videoInfo.state.value != null && fragment.requireView().findSurface() != null }
        assertEquals("Forest walk", videoInfo.state.value)
        // The stream plays: the player gets ready. It is audio only, so no first frame is rendered and the shutter stays up.
        val state = player.plugins.filterIsInstance<TvPlayerStatePlugin>().single()
        idleUntil { state.playbackState.value == androidx.media3.common.Player.STATE_READY }
        assertEquals(androidx.media3.common.Player.STATE_READY, state.playbackState.value)
        // The header shows the video's title (the media item's metadata, from its play options).
        idleUntil { "Forest walk" in fragment.requireView().composedTexts() }
        assertEquals(listOf("Forest walk"), fragment.requireView().composedTexts())
        assertEquals(false, player.plugins.filterIsInstance<TvFirstFramePlugin>().single().isFirstFrameRendered.value)
        assertEquals(emptyList<Throwable>(), uncaught)
        assertNotNull(fragment.requireView().findSurface())
        assertSame(player.plugins.filterIsInstance<TvPlayerStatePlugin>().single(), GlobalContext.get().get<TvPlayerPlugin>())
    }
}
