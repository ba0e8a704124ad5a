/*
 * Builds the serial-content description feature by hand over a local ApiServer that holds two
 * episodes of one season. It renders the feature's loaded widget in an activity and clicks the
 * episode cards through Compose semantics. Koin starts with the app start module plus an
 * RtNetworkExecutor aimed at the server's host over HTTP. The serial manager, a silent analytics
 * manager and a playlist store are created directly and passed to the feature. The feature is
 * initialized for e1 and the manager loads e1's serial; the test then invokes each card's click
 * action and checks the close counter and the manager's current video id.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import apiserver.ApiServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.multiplatform.shared.video.playlist.PlaylistStoreFactory
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.player.playinfoprovider.PlayInfo
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui.DescriptionFeatureSerialContentLoaded
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.appStartModule

/**
 * The TV description's episodes of a serial (the serial-content feature as the description plugin's Koin setup builds it,
 * over the serial manager and the API server stand-in): clicking another episode selects it in the serial manager,
 * clicking the episode being watched only closes the description.
 */
// Its own sandbox: the composition it leaves behind stops later Compose screens in a shared one.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent"])
class SerialContentEpisodesTest {

    /**
     * Episodes e1 and e2 of serial "s", season 1, numbered 1 and 2, which fixes the order the
     * cards are sorted into.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"videos":[
                 {"id":"e1","title":"Pilot","duration":"500","serial":"s","season":"1","episode":"1"},
                 {"id":"e2","title":"Return","duration":"700","serial":"s","season":"1","episode":"2"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        // Stops this instance's server, then clears Koin's global context.
        server.stop()
        stopKoin()
    }

    /**
     * Shorter than in the player tests, at 10 s, with a 5 ms sleep between 10 ms looper pumps; it
     * returns quietly on timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /**
     * Depth-first search of the view tree for the first view that is a Compose RootForTest. It
     * returns null when none exists, which the later !! turns into an exception.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    @Test
    fun anotherEpisodeIsSelectedAndTheWatchedOneClosesTheDescription() {
        val context = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the host is stored before Koin starts.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val koin = startKoin {
            androidContext(context)
            // The extra module supplies an RtNetworkExecutor that talks to this server over plain
            // HTTP under "api/".
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin
        // The TV player's modules (serial manager, analytics manager, playlist store) stay out of the build.
        val manager = SerialContentManager(koin.get(), koin.get(), koin.get(), koin.get())
        // Events are dropped: this test checks clicks, not analytics.
        val analytics = AnalyticsManager(listOf(object : AnalyticsPlatform {
            override fun initPlatform() = Unit
            override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) = Unit
            override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
        }))
        // The store is built with an empty list as the factory's last argument.
        val playlistStore = PlaylistStoreFactory(koin.get(), koin.get(), koin.get(), koin.get(), emptyList()).create()
        val feature = DescriptionFeatureSerialContent(koin.get(), koin.get(), manager, koin.get(), playlistStore, analytics, koin.get())
        // initialize is suspending, so it is run to completion before the manager loads the
        // serial.
        runBlocking { feature.initialize(RenritecDescriptionParameters("e1", null, null, PlayInfo.Success())) }

        manager.loadSerialContent("e1")
        // The widget is only read once it is the loaded state, so the !! on the next line cannot
        // see null.
        idleUntil { feature.widget.value is DescriptionFeatureSerialContentLoaded }
        // Counts calls of the third lambda passed to FeatureWidget, the one that closes the
        // description.
        var closed = 0
        val widget = feature.widget.value!!
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { widget.FeatureWidget(Modifier, {}, { closed++ }) }
        // The episode cards, in the row's order (by episode number): the watched "Pilot", then "Return".
        fun cards() = rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { SemanticsActions.OnClick in it.config }.sortedBy { it.boundsInRoot.left }
        // Both cards must be composed before they are destructured, or the destructuring throws.
        idleUntil { cards().size == 2 }
        val (watched, other) = cards()

        // Clicking the watched episode must close the description once and leave e1 current.
        watched.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, closed)
        assertEquals("e1", manager.managerState.value.currentVideoId)

        // Clicking the other episode selects e2 in the manager without closing the description
        // again.
        other.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, closed)
        assertEquals("e2", manager.managerState.value.currentVideoId)
    }
}
