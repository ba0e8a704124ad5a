/*
 * Starts the app with its own Koin graph, points its network client at an in-process HTTP server,
 * and checks that opening a video through the Router leads to a watch-next insert on the content
 * resolver and an entry in WatchNextStorage. The server answers the play-options path with one
 * fixed video and every other path with an empty JSON object. Order matters inside the test: the
 * host preference and the Koin module swap come before the playback service and MainActivity are
 * built, and the service's binder is registered before the activity can bind to it. tearDown then
 * releases the service, the server and Koin in that order.
 */
package ru.renritec.app.launch.watchnext

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.media3.session.MediaSessionService
import androidx.tvprovider.media.tv.TvContractCompat
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.common.navigation.args.PlayerScreenArgs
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
import ru.renritec.tv.feature.watchnext.WatchNextStorage

/** A video the TV Router opens plays (as in TvPlayerFromRouterTest): the watch-next repository stores it on the shelf and publishes its program to the launcher's watch-next row. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.watchnext"])
class TvWatchNextFromPlayerTest {

    /**
     * Port 0 lets the system pick a free port, read back later through server.address, and a
     * backlog of 0 takes the system default. The server starts while the test instance is built,
     * so it is already listening when the test method runs.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The single context at "/" receives every request path.
        createContext("/") { exchange ->
            // The video's play options (two minutes, no stream); every other answer is empty.
            val options = exchange.requestURI.path.startsWith("/api/play/options/v1")
            // "duration":120 is in seconds; the test later expects it as 120_000 in
            // duration_millis.
            val body = (if (options) """{"id":1,"video_id":"v1","title":"Forest walk","description":"A walk","thumbnail_url":"http://127.0.0.1/v1.jpg","is_adult":false,"duration":120,"has_video":false,""" +
                """"video_balancer":{"m3u8":""},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""" else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is the exact byte count, so the response goes out with a fixed length,
            // and closing the body on the next line ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * Builds a dynamic proxy of interface T whose every method call fails with the method's name,
     * for a dependency this path must never touch. Reified T supplies the class, and Proxy accepts
     * only interfaces.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    /** The player's parts whose implementations are out of the build (as TvPlayerFromRouterTest has them): no subscription, no reactions. */
    private val outOfTheBuild = module {
        // Repository for a user with no subscriptions: the cached list is empty and fetching
        // returns that empty list as a success, while every other operation throws.
        val unpaid = object : PaidSubscriptionsRepository {
            override val cachedSubscriptions: ImmutableList<PaidSubscriptionNew> = persistentListOf()
            override suspend fun getSubscriptionsNew(productCode: String?) = DataState.Success(cachedSubscriptions)
            override suspend fun turnOffSubscription(productCode: String) = throw UnsupportedOperationException()
            override suspend fun recoverSubscription(productCode: String) = throw UnsupportedOperationException()
            override suspend fun getCommonSubscriptionsList() = throw UnsupportedOperationException()
            override suspend fun configureEntryPoint(entryPointDefinition: RemotelyConfigurableEntryPointDefinition) = throw UnsupportedOperationException()
        }
        // The get() arguments resolve from the running Koin graph; the one unused() argument
        // throws if the interactor ever calls it.
        single { PaidSubscriptionsInteractor(StubRouter, unpaid, get(), get(), unused(), get(), get(), get(), get()) }
        // Reaction store with a fixed idle state, a side-effect flow that never emits, and a
        // dispatch that drops every action; each observeState call returns a fresh flow.
        single<VideoReactionsStore> { object : VideoReactionsStore {
            override fun observeState() = MutableStateFlow(VideoReactionsStoreState("", UserReactionToVideo.ABSENCE, 0, loading = false))
            override fun observeSideEffect() = MutableSharedFlow<VideoReactionsStoreEffect>()
            override fun dispatch(action: VideoReactionsStoreAction) = Unit
        } }
    }
    /**
     * Kept so tearDown can destroy the service; it stays null if the test fails before the service
     * is built.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    @After
    fun tearDown() {
        // stop(0) closes the server without waiting for running exchanges, and stopKoin clears the
        // graph that the app's start created.
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    /**
     * Polls up to 200 times. While the condition is false, each round advances the main looper by
     * 50 ms and sleeps 25 ms so background threads such as the HTTP client can progress. It never
     * fails on its own; if time runs out, the caller's assertion reports it.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    @Test
    fun aPlayedVideoIsStoredOnTheShelfAndPublishedToTheWatchNextRow() {
        val context = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the host is stored before the network module is
        // reloaded on the next line.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Unloading networkClientModule drops the instances it had already created, so reloading
        // it makes later lookups build them again; outOfTheBuild is added in the same call.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule, outOfTheBuild)) }
        // Gives the device an Android id in secure settings before the service and activity are
        // created.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        // Registering the service's binder for this component makes bindService calls to it
        // connect in-process to the session that service.create() set up.
        val component = ComponentName(context, TvPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // setup() takes the activity through create, start and resume; the idle then runs whatever
        // those steps posted to the main looper.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()

        // Opening the player for video v1 is what leads to the watch-next publish that the next
        // lines wait for.
        GlobalContext.get().get<Router>().toPlayerScreen(PlayerScreenArgs(videoId = "v1"), null)
        val resolver = shadowOf(context.contentResolver)
        // A function rather than a value, so each poll reads the resolver's recorded inserts again
        // and keeps only those aimed at the watch-next programs table.
        val published = { resolver.insertStatements.filter { it.uri == TvContractCompat.WatchNextPrograms.CONTENT_URI } }
        idleUntil { published().isNotEmpty() }

        // The launcher's watch-next row gets the video's program, which opens the video.
        val program = published().first().contentValues
        assertEquals("v1", program.getAsString("internal_provider_id"))
        assertEquals("Forest walk", program.getAsString("title"))
        // The server's 120 seconds times 1000.
        assertEquals(120_000, program.getAsInteger("duration_millis"))
        // The intent URI carries the video id, autoContinue=true and a start position of 0
        // seconds.
        assertEquals("renritec://renritec.ru/video/v1?autoContinue=true&startPositionSec=0", program.getAsString("intent_uri"))
        // The shelf keeps it.
        val shelf = runBlocking { GlobalContext.get().get<WatchNextStorage>().loadEntries() }
        assertEquals(listOf("v1"), shelf.map { it.id })
    }
}
