package ru.renritec.app.launch.player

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
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.common.navigation.args.PlayerScreenArgs
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.tv.PlayerController
import ru.renritec.player.tv.TvPlaybackService

/** The TV Router opens a video as a showcase click does: the player asks the host for the video's play options and plays it. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.player"])
class TvPlayerFromRouterTest {

    /**
     * The server's handler thread appends while the test thread reads, hence a copy-on-write list;
     * each entry is the method plus the full URI, query included.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port; the test reads it back from server.address.port
     * when building the host.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            // The video's play options (no stream); every other answer is empty.
            val options = exchange.requestURI.path.startsWith("/api/play/options/v1")
            // An empty m3u8 with has_video false and a null duration means the video has no
            // stream; only its id and title are checked later.
            val body = (if (options) """{"id":1,"video_id":"v1","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":null,"has_video":false,""" +
                """"video_balancer":{"m3u8":""},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""" else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The given length must equal the bytes written just below.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Since start() runs inside apply, the server already listens when the test instance is
        // constructed.
        start()
    }
    /**
     * Returns a dynamic proxy of interface T on which any method call throws with that method's
     * name. It works only when T is an interface.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    /** The player's parts whose implementations are out of the build (as TvPlayerModuleTest has them): no subscription, no reactions. */
    private val outOfTheBuild = module {
        // Reports no subscriptions: getSubscriptionsNew succeeds with the empty cached list and
        // every other operation throws.
        val unpaid = object : PaidSubscriptionsRepository {
            override val cachedSubscriptions: ImmutableList<PaidSubscriptionNew> = persistentListOf()
            override suspend fun getSubscriptionsNew(productCode: String?) = DataState.Success(cachedSubscriptions)
            override suspend fun turnOffSubscription(productCode: String) = throw UnsupportedOperationException()
            override suspend fun recoverSubscription(productCode: String) = throw UnsupportedOperationException()
            override suspend fun getCommonSubscriptionsList() = throw UnsupportedOperationException()
            override suspend fun configureEntryPoint(entryPointDefinition: RemotelyConfigurableEntryPointDefinition) = throw UnsupportedOperationException()
        }
        // Koin resolves each get() from the loaded graph; the fifth argument is the throwing
        // proxy, typed by the constructor's parameter.
        single { PaidSubscriptionsInteractor(StubRouter, unpaid, get(), get(), unused(), get(), get(), get(), get()) }
        single<VideoReactionsStore> { object : VideoReactionsStore {
            /**
             * Each call gets a new flow holding no reaction, a zero count and no loading; dispatch
             * ignores every action.
             */
            override fun observeState() = MutableStateFlow(VideoReactionsStoreState("", UserReactionToVideo.ABSENCE, 0, loading = false))
            override fun observeSideEffect() = MutableSharedFlow<VideoReactionsStoreEffect>()
            override fun dispatch(action: VideoReactionsStoreAction) = Unit
        } }
    }
    /**
     * Kept as a field so tearDown can destroy the service when the test fails after building it;
     * it stays null otherwise.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    @After
    fun tearDown() {
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    /**
     * Up to 200 rounds, each advancing the main looper by 50 ms and sleeping 25 ms of real time
     * for the server and background threads. A timeout does not fail here; the assertions that
     * follow do.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    @Test
    fun routerOpensThePlayerThatAsksForTheVideosPlayOptions() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Reloading networkClientModule makes its definitions be created again, so they read the
        // host written just above.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule, outOfTheBuild)) }
        // The device's id, which the player stats' common parameters read.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // The system binds the player's controller to the TV playback service, whose own setup installs the video plugin's
        // service half.
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        // Without this registration, the controller's bindService call would not reach this
        // service instance.
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()

        // The Router opens the player screen for a video (the player's fragment stays out: see the README).
        GlobalContext.get().get<Router>().toPlayerScreen(PlayerScreenArgs(videoId = "v1"), null)
        // A substring match, so a query string in the recorded URI does not matter.
        idleUntil { asked.any { "/api/play/options/v1" in it } }
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "/api/play/options/v1" in it })

        // The player plays that video: the controller's current video and the service's player's item.
        val controller = GlobalContext.get().get<PlayerController>()
        // Both conditions are awaited because the controller taking the id and the service's
        // player getting the item happen separately.
        idleUntil { controller.currentMediaId == "v1" && service.get().player.mediaItemCount > 0 }
        assertEquals("v1", controller.currentMediaId)
        assertEquals(1, service.get().player.mediaItemCount)
        // The cast throws if the holder has play options other than a video; the title comes from
        // the served JSON.
        assertEquals("Forest walk", (GlobalContext.get().get<RenritecPlayerEventsHolder>().playOptions.value as PlayOptions.Video).title)
    }
}
