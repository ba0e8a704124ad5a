package ru.renritec.app.launch.search

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.media3.session.MediaSessionService
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.view.View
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
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.ui.Router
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

/** The TV search from the app's start: the search tab's keyboard types a query, its find key opens the results, which ask the host for them and show the found video in the videos-and-playlists row; a click on that video opens the player with it. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.search"])
class TvSearchFromStartTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            // The videos-and-playlists search finds one video and one playlist; every other answer is empty.
            val body = (if ("search/combined/video_playlist" in exchange.requestURI.path)
                """{"has_next":false,"page":1,"results":[{"id":"ab12","content_type":"video","title":"Forest walk","video_url":"/video/ab12/"},{"id":"77","content_type":"playlist","title":"Cat songs","videos_count":2}]}""" else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    /** The player's parts whose implementations are out of the build (as TvPlayerCardTest has them): no subscription, no reactions. */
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

    @After
    fun tearDown() {
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) = repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

    @Test
    fun searchTabQueryAsksForResults() {
        // The installed app has an install source (the speech recognizer's platform services read it); a sideload has none.
        RuntimeEnvironment.getApplication().let { Shadows.shadowOf(it.packageManager).setInstallSourceInfo(it.packageName, null, null) }
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule, outOfTheBuild)) }
        // The device's id, which the player stats' common parameters read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // The system binds the player's controller to the TV playback service (as in TvPlayerCardTest).
        service = Robolectric.buildService(TvPlaybackService::class.java).also { it.create() }
        val component = ComponentName(RuntimeEnvironment.getApplication(), TvPlaybackService::class.java)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            component, service!!.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        GlobalContext.get().get<Router>().selectTab(TabTag.SEARCH.tag())
        ShadowLooper.idleMainLooper()
        val tab = all(activity.supportFragmentManager.fragments)
        val search = tab.filterIsInstance<SearchFragment>().firstOrNull()
        assertNotNull(tab.map { it.javaClass.simpleName }.toString(), search)

        // The on-screen keyboard types "cats" and its find key submits it.
        val keys = search!!.binding.keyboard.keyListener!!
        "cats".forEach { keys.onKeyInput(it.toString()) }
        keys.onFind()
        idleUntil { asked.any { "search/combined/" in it } }

        val shown = all(activity.supportFragmentManager.fragments)
        assertTrue(shown.map { it.javaClass.simpleName }.toString(), shown.any { it is TvSearchResultsFragment })
        // The results screen asks the host for the results of the typed query.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "search/combined/video_playlist?query=cats" in it })

        // The found video and playlist are the screen's videos-and-playlists row, and their drawn (full-width) cells show their titles.
        val results = shown.filterIsInstance<TvSearchResultsFragment>().first()
        val row = results.binding.pagedFeed
        fun titles() = (0 until row.childCount).mapNotNull { (row.getChildAt(it).findViewById<TextView>(R.id.cvTitle) ?: row.getChildAt(it).findViewById(R.id.cpTitle))?.text?.toString() }
        val frame = Canvas(Bitmap.createBitmap(480, 270, Bitmap.Config.ARGB_8888))
        fun waitFor(title: String) = idleUntil { if (row.isLaidOut) row.rootView.draw(frame); title in titles() }
        waitFor("Forest walk")
        assertEquals(listOf("Forest walk", "Cat songs"), results.viewModel.getViewState().value.videosAndPlaylists.map { (it as DefaultFeedItem).resource.title })
        assertEquals(View.VISIBLE, row.visibility)
        assertEquals(listOf("Forest walk"), titles())
        row.scrollToPosition(1)
        waitFor("Cat songs")
        assertEquals(listOf("Cat songs"), titles())

        // A click on the found video's cell (SearchClickHandler → the view model's onFeedItemClicked) opens the player with it.
        row.scrollToPosition(0)
        waitFor("Forest walk")
        // The player's shutter animates forever, as in TvPlayerCardTest.
        ShadowChoreographer.setPaused(true)
        assertTrue(row.getChildAt(0).performClick())
        val controller = GlobalContext.get().get<PlayerController>()
        // The player's session connects over the looper's clock, so the wait lets it run on.
        repeat(200) { if (controller.currentMediaId != "ab12") { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
        val player = activity.supportFragmentManager.fragments.filterIsInstance<TvPlayerFragment>().single()
        assertTrue(player.isAdded && player.isVisible)
        assertEquals("ab12", controller.currentMediaId)
    }
}
