/*
 * Builds a real RateUsVisibilityManager from its parts. The config JSON comes from a proxied
 * FeatureProvider and likes from an in-memory triggers store. The region comes from an
 * AppLocationManager that queries a local HttpServer. After the config loads, two likes through
 * PositiveReactionAddedUseCase reach the trigger's min_count of 2. Even then nothing opens while
 * the player is in Fullscreen; after Hidden is set, the dialog opens, once only across two calls.
 */
package ru.renritec.common.rateus

import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.renritec.common.navigation.routers.CustomScreenRouter
import ru.renritec.common.rateus.presentation.RateUsConfigUi
import ru.renritec.common.rateus.presentation.RateUsDialogFragment
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import ru.renritec.multiplatform.shared.video.reactions.PositiveReactionAddedUseCase
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.location.AppLocationManager
import ru.renritec.rutubecore.manager.location.LocationType

/** Likes count toward the rate-us trigger; once its min_count is reached the manager opens the rate-us dialog, once. */
@RunWith(RobolectricTestRunner::class)
class RateUsVisibilityManagerTest {

    // The region answer the location manager asks for (the API server stand-in has no accounts/options route).
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every path gets the same JSON country answer, and the content length is given so the
        // whole body is sent.
        createContext("/") { exchange ->
            val body = """{"country":"RU"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * The like_video trigger needs two likes, and the initial screen title Rate us is what the
     * last assertion reads back from the dialog's arguments.
     */
    private val config = """{"rating_enabled":true,
        "requirements":{"require_auth":false,"require_active_subscription":false,"min_device_class":"low",
          "triggers":[{"enabled":true,"name":"like_video","min_count":2}]},
        "cooldown_days":{"after_ignore":1,"after_dismiss":1,"after_negative":1,"after_positive":1},
        "initial_screen_config":{"min_rating_for_store_redirect":4,"image_url_day":"","image_url_night":"","title":"Rate us","subtitle":"s","action_button_text":"Rate"},
        "positive_feedback_config":{"image_url_day":"","image_url_night":"","title":"t","subtitle":"s","primary_action_button_text":"p","secondary_action_button_text":"l"},
        "negative_feedback_config":{"title":"t","subtitle":"s","comment_hint":"h","action_button_text":"a","max_comment_symbols":4,"category_for_negative_rate":[],"max_selected_categories":1,"is_comment_enabled":true}}"""

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun dialogOpensOnceWhenLikesReachTheTrigger() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The server was created on port 0, so the system chose a free port, read back here
        // through server.address.
        val executor = RtNetworkExecutor(context = context, endpoint = Endpoint("127.0.0.1:${server.address.port}", "api/", SCHEME.HTTP))
        val location = AppLocationManager(executor).apply { initLocation() }
        // Polls up to 100 times, 50 ms apart, about five seconds at most, until the location type
        // is no longer OTHER; the test does not fail here if it never changes.
        repeat(100) { if (location.locationType == LocationType.OTHER) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        // A dynamic proxy answers getRateUsConfig with the JSON above and returns null for every
        // other method.
        val features = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureProvider::class.java)) { _, m, _ ->
            if (m.name == "getRateUsConfig") config else null
        } as FeatureProvider
        val likes = RateUsTriggersMemoryDataSource()
        val holder = RenritecPlayerEventsHolder()
        val opened = mutableListOf<Any>()
        val manager = RateUsVisibilityManager(
            RateUsConfigDataSource(features, Json { ignoreUnknownKeys = true }),
            IsRateUsTriggersPassedUseCase(likes),
            IsGeolocationAvailableUseCase(location),
        ).apply {
            // The store flag, router, scope and holder are all set before the first call to the
            // manager.
            isStoreAvailable = true
            customScreenRouter = object : CustomScreenRouter {
                // Both overloads record the screen, so an open is counted whichever one the
                // manager calls.
                override fun toCustomScreen(screen: Any) { opened += screen }
                override fun toCustomScreen(screen: Any, tag: String?) { opened += screen }
            }
            mainScope = CoroutineScope(Dispatchers.IO)
            renritecPlayerEventsHolder = holder
        }
        manager.updateRateUsConfig()
        // updateRateUsConfig may finish asynchronously, so this waits up to about five seconds for
        // the parsed triggers without failing if they never appear.
        repeat(100) { if (manager.triggers == null) Thread.sleep(50) }

        val like = PositiveReactionAddedUseCase(holder, likes)
        // One like is below min_count 2, so nothing is opened.
        like()
        manager.showRateUsIfNeeded()
        assertTrue(opened.isEmpty())

        like()
        // The second like meets the trigger, but with the player in Fullscreen the manager still
        // opens nothing.
        holder.setUiMode("Fullscreen")
        manager.showRateUsIfNeeded()
        assertTrue(opened.isEmpty())

        // After Hidden the show goes ahead, and the second call must not open another dialog.
        holder.setUiMode("Hidden")
        manager.showRateUsIfNeeded()
        manager.showRateUsIfNeeded()
        assertEquals(1, opened.size)
        // The opened screen must be a RateUsDialogFragment whose arguments carry the parsed
        // config, checked through its initial screen title.
        val args = (opened[0] as RateUsDialogFragment).requireArguments()
        @Suppress("DEPRECATION")
        assertEquals("Rate us", args.getParcelable<RateUsConfigUi>(RateUsDialogFragment.ARG_CONFIG)!!.initialScreenConfig.title)
    }
}
