/*
 * Checks the advert-disable plugin end to end. A local ApiServer serves a channel and a video with
 * an advert_disable offer, and the network_settings preferences point the app modules at it. The
 * plugin is built with an analytics manager whose only platform records every event, and with a
 * router that records its arguments. After the service is created and bound and the provider
 * builds the player, the test gives the events holder the video's play options and makes the ad
 * SDK send an event for that video. It then renders the client plugin's AdvertDisable composable,
 * taps its centre, and checks the router call and the event counts.
 */
package ru.renritec.player.plugin.renritec.tv.advertdisable

import android.provider.Settings
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.media3.session.MediaSessionService
import apiserver.ApiServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.renritec.adsdk.addon.analytics.AdSdkAppAnalyticsAddon
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.analytics.event.AdSdkSharedAnalyticsEvent
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymentEventTrackerImpl
import ru.renritec.multiplatform.shared.advertdisable.domain.GetAdvertDisableInfoUseCase
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.advertdisable.analytics.AdvertDisableTracker
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerProvider
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule
import ru.renritec.tv.feature.advertdisable.navigation.AdvertDisableRouter
import unnamed.appStartModule
import unnamed.tvServiceExecutorModule

/**
 * The TV player's advert-disable plugin on a player of the TV playback service: once an ad starts in a video whose
 * offer the API server stand-in gives, the button shows (both trackers report it) and a press opens the offer's screen.
 */
@RunWith(RobolectricTestRunner::class)
class AdvertDisablePluginTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Started at construction, and JUnit builds a new instance per test method, so each test gets
     * its own running server. The JSON gives video v1 in channel 10 the offer fields that the
     * final assertion expects.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels": [{"id": "10", "name": "Forest"}], "videos": [
                {"id": "v1", "title": "With offer", "channel_id": "10",
                 "advert_disable": {"title": "No ads", "url": "http://offer/1", "url_title": "Subscribe", "description": "A month without ads"}}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        // Stops this instance's server, then clears Koin's global context for the next test.
        server.stop()
        stopKoin()
    }

    /**
     * Pumps the main looper in 10 ms steps until the condition holds or 30 s pass, and returns
     * quietly on timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /**
     * The condition only becomes true after ms of wall time, so this always pumps for the full
     * duration.
     */
    private fun idleFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        idleUntil { System.currentTimeMillis() > end }
    }

    @Test
    fun theButtonShowsWhenAnAdStartsAndItsPressOpensTheOffer() {
        // commit writes synchronously, so the server's host is stored before Koin starts on the
        // next line.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, getTvPlayerWatermarkerModule("key", 1L), tvServiceExecutorModule(context))
        }.koin
        val events = mutableListOf<AnalyticsEvent>()
        // The manager's only platform collects every tracked event. The list is locked here and in
        // every read, so events from other threads can't interleave with the test's checks.
        val analytics = AnalyticsManager(listOf(object : AnalyticsPlatform {
            override fun initPlatform() = Unit
            override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) { synchronized(events) { events += event } }
            override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
        }))
        // Each router call adds its arguments in order, leaving out contentType.
        val opened = mutableListOf<List<String?>>()
        val router = object : AdvertDisableRouter {
            override fun toAdvertDisable(
                qrUrl: String?, title: String, description: String?,
                channelId: String, videoId: String, contentType: String, buttonText: String?,
            ) { opened += listOf(qrUrl, title, description, channelId, videoId, buttonText) }
            override fun closeFullScreenFragment() = Unit
        }
        val holder = koin.get<RenritecPlayerEventsHolder>()
        // Both trackers write to the recording analytics manager, so every event they send lands
        // in events.
        val plugin = AdvertDisablePlugin(
            holder, router, AdvertDisableTracker(analytics), koin.get<GetAdvertDisableInfoUseCase>(),
            SubscriptionPaymentEventTrackerImpl(analytics),
        )

        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // Unlike the other tests, the service is kept in a local and destroyed at the end of this
        // test only.
        val service = Robolectric.buildService(TvPlaybackService::class.java).create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // SupervisorJob keeps the scope alive if one child fails; Dispatchers.Main runs the
        // scope's work on the pumped looper.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val provider = TvPlayerProvider(context, providerScope = scope, builder = { addPlugin(plugin) })
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!
        // single() requires exactly one client-side advert-disable plugin on the player.
        val clientPlugin = player.plugins.filterIsInstance<AdvertDisableClientPlugin>().single()

        // the video's play options arrive; then the ad SDK starts an ad (its analytics add-on registered as its launch does)
        holder.setLastFetchedPlayOptions(
            Json { ignoreUnknownKeys = true }.decodeFromString(
                PlayOptionsSerializer,
                """{"id":1,"author":{"id":10,"url":"","name":"Forest","avatar_url":""},"is_adult":false,"video_id":"v1",
                "description":"","live_streams":{},"thumbnail_url":"","title":"With offer",
                "video_balancer":{"m3u8":"http://127.0.0.1/none.m3u8"},"captions":[],"stats":[]}""",
            ) as PlayOptions.Video,
        )
        AdSdkDi.configModule.configDBMutable.updateAddons(setOf(AdSdkAppAnalyticsAddon))
        // the SDK takes the add-ons' gateways once their collector has run
        idleFor(500)
        // The event names v1, the video whose play options the holder was just given, and an ad
        // id.
        AdSdkDi.analyticsModule.analyticsService.sendEvent(AdSdkSharedAnalyticsEvent(videoId = "v1", eventType = 16, vastAdId = "ad7"))
        idleUntil { synchronized(events) { events.size >= 2 } }
        // Asserting the exact size after the wait also fails if more than two events arrived by
        // then.
        assertEquals(2, synchronized(events) { events.size })

        // A set-up activity to host the client plugin's composable.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { clientPlugin.AdvertDisable(Modifier.fillMaxSize()) }
        // Gives the composition time to lay out before the tap.
        idleFor(500)
        val view = activity.window.decorView
        // The centre of the decor view, which the full-size composable covers.
        val (x, y) = view.width / 2f to view.height / 2f
        val down = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the same point form a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        idleUntil { opened.isNotEmpty() }

        // The expected list follows the router's parameter order with contentType dropped, and
        // exactly one call is allowed.
        assertEquals(listOf(listOf("http://offer/1", "No ads", "A month without ads", "10", "v1", "Subscribe")), opened)
        // The tap must add at least two events to the two counted before.
        assertTrue(synchronized(events) { events.size } >= 4)
        // Release the player, then cancel its scope, then destroy the service.
        player.release()
        scope.cancel()
        service.destroy()
    }
}
