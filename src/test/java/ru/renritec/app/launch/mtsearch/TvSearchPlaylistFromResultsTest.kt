/*
 * Drives the app from its start under Robolectric against a local HTTP server that answers the
 * search, playlist-info and playlist-videos paths with fixed JSON and records every request line.
 * The test points the network settings at that server and reloads the network Koin module together
 * with replacements for the subscription and reactions dependencies. It binds the playback
 * service, types a query on the search tab, clicks the found playlist's cell, and checks the
 * playlist screen's view model and state. It then clicks a video and checks that the player holds
 * it. Every wait advances the main looper in short steps while polling the recorded requests or
 * the views, so each assert runs only after the awaited request or view has appeared or the wait
 * has run out.
 */
package ru.renritec.app.launch.mtsearch

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.media3.session.MediaSessionService
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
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
import org.robolectric.Shadows
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment
import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment
import ru.renritec.app.ui.fragment.search.start.SearchFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import java.lang.reflect.Proxy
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
import ru.renritec.player.tv.PlayerController
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerFragment
import unnamed.TabTag
import unnamed.TvPlaylistScreenState

/** From the app's start: the TV search finds a playlist, and a click on its cell in the results opens the playlist screen, which loads that playlist from the host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mtsearch"])
class TvSearchPlaylistFromResultsTest {

    /**
     * Each request as its method plus its URI, query string included. The server's handler threads
     * append to it while the test thread reads and filters it, hence a copy-on-write list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, read later through server.address.port. The server
     * starts while the test instance is built, so it is already listening when the test writes the
     * host, and tearDown stops it.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One context at the root path catches every request, and the branches below choose a body
        // by path.
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            // Only the search path is matched by substring, so any prefix before that segment
            // still matches. The two playlist paths must match exactly, trailing slash included,
            // so for example a request for /api/playlist/custom/77 without the slash falls through
            // to the empty object.
            val body = when {
                "search/combined/video_playlist" in exchange.requestURI.path ->
                    """{"has_next":false,"page":1,"results":[{"id":"77","content_type":"playlist","title":"Cat songs","videos_count":2}]}"""
                // The playlist's own info, whose title the playlist screen's state is later
                // awaited to show.
                exchange.requestURI.path == "/api/playlist/custom/77/" -> """{"id":77,"title":"Cat songs","videos_count":2}"""
                // Two videos: the test later waits for the cell titled Purr and expects the player
                // to take up its id cc33.
                exchange.requestURI.path == "/api/v2/playlist/custom/77/videos/" ->
                    """{"has_next":false,"page":1,"results":[{"id":"cc33","title":"Purr","video_url":"/video/cc33/"},{"id":"dd44","title":"Meow","video_url":"/video/dd44/"}]}"""
                else -> "{}"
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The declared length is the byte count of the encoded body, so it matches what is
            // written. Every body here has at least two bytes, so the length is never 0, which
            // this server would treat as a chunked response.
            exchange.sendResponseHeaders(200, body.size.toLong())
            // use closes the response stream, which completes the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Builds a dynamic proxy for interface T in which every method call fails with the method's
     * name. T must be an interface, because Proxy implements only interfaces. Any call reaching
     * the argument it fills fails the test.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    /** The player's parts whose implementations are out of the build (as TvSearchFromStartTest has them): no subscription, no reactions. */
    private val outOfTheBuild = module {
        // Reports a successful fetch of an empty cached list, and each other operation shown here
        // throws, so a call to any of them fails the test.
        val unpaid = object : PaidSubscriptionsRepository {
            override val cachedSubscriptions: ImmutableList<PaidSubscriptionNew> = persistentListOf()
            override suspend fun getSubscriptionsNew(productCode: String?) = DataState.Success(cachedSubscriptions)
            override suspend fun turnOffSubscription(productCode: String) = throw UnsupportedOperationException()
            override suspend fun recoverSubscription(productCode: String) = throw UnsupportedOperationException()
            override suspend fun getCommonSubscriptionsList() = throw UnsupportedOperationException()
            override suspend fun configureEntryPoint(entryPointDefinition: RemotelyConfigurableEntryPointDefinition) = throw UnsupportedOperationException()
        }
        // Koin supplies the interactor's other arguments through get(), while the fifth is the
        // failing proxy.
        single { PaidSubscriptionsInteractor(StubRouter, unpaid, get(), get(), unused(), get(), get(), get(), get()) }
        // A reactions store frozen in one state: empty id, no reaction, count 0, not loading. It
        // ignores every dispatched action, and its effect flow has no emitter.
        single<VideoReactionsStore> { object : VideoReactionsStore {
            override fun observeState() = MutableStateFlow(VideoReactionsStoreState("", UserReactionToVideo.ABSENCE, 0, loading = false))
            override fun observeSideEffect() = MutableSharedFlow<VideoReactionsStoreEffect>()
            override fun dispatch(action: VideoReactionsStoreAction) = Unit
        } }
    }

    /**
     * Kept so tearDown can destroy the service the test created; it stays null if the test fails
     * before that.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    @After
    fun tearDown() {
        // The service is destroyed before the server stops, and stopKoin clears the global context
        // the application started.
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    /**
     * Polls at most 100 times. While done() is false, each round moves the main looper's clock 50
     * ms and sleeps 50 ms for the server threads, and once it is true the remaining rounds do
     * nothing. It gives up silently after about 5 s and leaves the following asserts to report.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }

    @Test
    fun foundPlaylistClickOpensThePlaylistScreen() {
        RuntimeEnvironment.getApplication().let { Shadows.shadowOf(it.packageManager).setInstallSourceInfo(it.packageName, null, null) }
        // The host is written before the network module is reloaded, so the rebuilt definitions
        // can pick up the local server's address. commit writes synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Unloading and then loading again rebuilds networkClientModule's definitions.
        // outOfTheBuild is loaded with it to provide the subscription interactor and the reactions
        // store.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule, outOfTheBuild)) }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // The system binds the player's controller to the TV playback service (as in TvPlayerCardTest).
        service = Robolectric.buildService(TvPlaybackService::class.java).also { it.create() }
        val component = ComponentName(RuntimeEnvironment.getApplication(), TvPlaybackService::class.java)
        // Any bindService to this component receives the binder from the service created above, so
        // the controller connects to that instance.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            component, service!!.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // setup takes the main activity through create, start and resume and makes it visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // A depth-first list of every fragment, each followed by its children, so nested screens
        // can be found from the activity's top-level fragments.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

        // The tab switch goes through the Router from Koin, and the looper is idled so the tab's
        // fragment is attached before the lookup.
        GlobalContext.get().get<Router>().selectTab(TabTag.SEARCH.tag())
        ShadowLooper.idleMainLooper()
        // single() fails if the search fragment is missing or appears more than once in the tree.
        val keys = all(activity.supportFragmentManager.fragments).filterIsInstance<SearchFragment>().single().binding.keyboard.keyListener!!
        "cats".forEach { keys.onKeyInput(it.toString()) }
        // onFind submits the typed word, and the wait ends once the search request has reached the
        // server.
        keys.onFind()
        idleUntil { asked.any { "search/combined/video_playlist" in it } }
        val results = all(activity.supportFragmentManager.fragments).filterIsInstance<TvSearchResultsFragment>().single()

        // The found playlist's cell is drawn in the videos-and-playlists row.
        val row = results.binding.pagedFeed
        // The root is drawn into this offscreen bitmap on each poll once the row is laid out,
        // giving the row frames in which its cells appear.
        val frame = Canvas(Bitmap.createBitmap(480, 270, Bitmap.Config.ARGB_8888))
        // The first child whose cpTitle text is exactly Cat songs, or null while no such cell is
        // shown.
        fun cell() = (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.cpTitle)?.text?.toString() == "Cat songs" }
        idleUntil { if (row.isLaidOut) row.rootView.draw(frame); cell() != null }
        // The playlist screen's loading animation never ends: from here frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // performClick returns true only when a click listener handled the click.
        assertTrue(cell()!!.performClick())
        // Waits for the playlist-info request, which shows that the playlist screen has opened.
        idleUntil { asked.any { it.endsWith("/api/playlist/custom/77/") } }

        val playlist = all(activity.supportFragmentManager.fragments).filterIsInstance<TvPlaylistFragment>().firstOrNull()
        // The recorded requests serve as the message if the playlist screen is absent.
        assertNotNull(asked.toString(), playlist)
        // The result's string id 77 reaches the view model unchanged as a string.
        assertEquals("77", playlist!!.viewModel.playlistId)
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && it.endsWith("/api/playlist/custom/77/") })
        // The title comes from the playlist-info answer. The cast to TvPlaylistScreenState throws
        // if the state has another type.
        idleUntil { (playlist.viewModel.stateFlow.value as TvPlaylistScreenState).title == "Cat songs" }
        assertEquals("Cat songs", (playlist.viewModel.stateFlow.value as TvPlaylistScreenState).title)

        // A click on the playlist's first video (SearchClickHandler kind 1) opens the player with it, in the playlist's context.
        val videos = playlist.feedView!!
        val frame2 = Canvas(Bitmap.createBitmap(480, 270, Bitmap.Config.ARGB_8888))
        fun video() = (0 until videos.childCount).map { videos.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.cpvTitle)?.text?.toString() == "Purr" }
        // Here the root is drawn on every poll, without the laid-out check used for the results
        // row.
        idleUntil { videos.rootView.draw(frame2); video() != null }
        // The request count before the click, so that drop can separate the requests the click
        // causes.
        val before = asked.size
        assertTrue(video()!!.performClick())
        val controller = GlobalContext.get().get<PlayerController>()
        // A longer wait of up to 200 rounds, each moving the clock 50 ms and sleeping 25 ms, until
        // the controller's current media id is cc33, the Purr video's id in the host's answer.
        repeat(200) { if (controller.currentMediaId != "cc33") { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
        // Looks only among the activity's top-level fragments, and single() requires exactly one
        // player fragment there.
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<TvPlayerFragment>().single().isVisible)
        assertEquals("cc33", controller.currentMediaId)
        // The player takes the playlist's id along: it asks the host for that playlist's videos again.
        assertTrue(asked.toString(), asked.drop(before).any { it.endsWith("/api/v2/playlist/custom/77/videos/") })
    }
}
