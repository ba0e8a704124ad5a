/*
 * Starts the app through RtApp under Robolectric, takes its Koin graph from GlobalContext and
 * gives the rate-us manager a remote config whose only trigger is like_video with min_count 2. A
 * local HTTP server answers every path with country RU, so an AppLocationManager built over it
 * resolves to LocationType.RU and replaces the app's one in Koin. The manager's router is swapped
 * for one that records screens. After the config is loaded, one like opens nothing and a second
 * like opens a RateUsDialogFragment. Teardown stops the server and the Koin context the app's
 * start registered.
 */
package ru.renritec.common.rateus.start

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.common.navigation.routers.CustomScreenRouter
import ru.renritec.common.rateus.RateUsVisibilityManager
import ru.renritec.common.rateus.presentation.RateUsDialogFragment
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.featuretoggle.main.ConfigData
import ru.renritec.multiplatform.shared.video.reactions.PositiveReactionAddedUseCase
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.location.AppLocationManager
import ru.renritec.rutubecore.manager.location.LocationType

/** The started app's rate-us manager reads its config from the mobile feature provider and counts the likes of the reactions use case. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.common.rateus.start"])
class RateUsFromStartTest {

    // The region answer (the API server stand-in has no accounts/options route).
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every path gets the same JSON body, so the region request succeeds whatever route it
        // uses.
        createContext("/") { exchange ->
            val body = """{"country":"RU"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The declared content length is the body's byte count, which matches what is written
            // next.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Started while the test instance is built, so the server is listening before the test
        // method runs.
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun secondLikeOpensTheRateUsDialogOfTheRemoteConfig() = runBlocking {
        val koin = GlobalContext.get()
        // Overrides the remote value of ANDROID_RATE_US_CONFIG. Auth and subscription are not
        // required, and like_video with min_count 2 is the only trigger, so the second like, not
        // the first, should open the dialog.
        koin.get<RemoteConfig>().setCustomFeatureValue(
            ConfigData.ANDROID_RATE_US_CONFIG,
            """{"rating_enabled":true,"requirements":{"require_auth":false,"require_active_subscription":false,"min_device_class":"low",
              "triggers":[{"enabled":true,"name":"like_video","min_count":2}]},
            "cooldown_days":{"after_ignore":1,"after_dismiss":1,"after_negative":1,"after_positive":1},
            "initial_screen_config":{"min_rating_for_store_redirect":4,"image_url_day":"","image_url_night":"","title":"Rate us","subtitle":"s","action_button_text":"Rate"},
            "positive_feedback_config":{"image_url_day":"","image_url_night":"","title":"t","subtitle":"s","primary_action_button_text":"p","secondary_action_button_text":"l"},
            "negative_feedback_config":{"title":"t","subtitle":"s","comment_hint":"h","action_button_text":"a","max_comment_symbols":4,"category_for_negative_rate":[],"max_selected_categories":1,"is_comment_enabled":true}}""",
        )
        // The region lookup asks this test's host.
        val executor = RtNetworkExecutor(context = RuntimeEnvironment.getApplication(), endpoint = Endpoint("127.0.0.1:${server.address.port}", "api/", SCHEME.HTTP))
        // initLocation starts the region request. Declaring the object with override makes later
        // Koin lookups return it instead of the app's own one.
        val location = AppLocationManager(executor).apply { initLocation() }
        koin.declare(location, allowOverride = true)
        // Polls up to 100 times at 50 ms (about 5 s) while the type is still OTHER, idling the
        // main looper so that callbacks posted there run. If RU never arrives, the assertion below
        // fails.
        repeat(100) { if (location.locationType == LocationType.OTHER) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertEquals(LocationType.RU, location.locationType)

        val opened = mutableListOf<Any>()
        // These fields are set before the first call: store available, a router that records each
        // opened screen under either overload, an IO scope and the player events holder from Koin.
        val manager = koin.get<RateUsVisibilityManager>().apply {
            isStoreAvailable = true
            customScreenRouter = object : CustomScreenRouter {
                override fun toCustomScreen(screen: Any) { opened += screen }
                override fun toCustomScreen(screen: Any, tag: String?) { opened += screen }
            }
            mainScope = CoroutineScope(Dispatchers.IO)
            renritecPlayerEventsHolder = koin.get<RenritecPlayerEventsHolder>()
        }
        manager.updateRateUsConfig()
        // Waits up to about 5 s for updateRateUsConfig to fill triggers; the wait ends silently,
        // and a null triggers only shows up in the assertions below.
        repeat(100) { if (manager.triggers == null) Thread.sleep(50) }

        val like = koin.get<PositiveReactionAddedUseCase>()
        // One like is below min_count 2, so the check must open nothing.
        like()
        manager.showRateUsIfNeeded()
        assertTrue(opened.isEmpty())
        // The second like reaches min_count 2, so exactly one screen, the rate-us dialog, is
        // expected.
        like()
        manager.showRateUsIfNeeded()
        assertEquals(1, opened.size)
        assertTrue(opened[0] is RateUsDialogFragment)
    }
}
