package ru.renritec.player.tv

import android.provider.Settings
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.media3.session.MediaSessionService
import apiserver.ApiServer
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import newplayer.NewPlayerHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import playersource.NewPlayerSource
import ru.renritec.analytics.core.data.DefaultParamsProvider
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.config.FlavourConfigImpl
import ru.renritec.app.di.koin.navigation.navigationModule
import ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymentEventTrackerImpl
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManagerImpl
import ru.renritec.multiplatform.shared.managers.favourites.factory.FavouritesManager
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.RemotelyConfigurableEntryPointDefinition
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStore
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreAction
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreEffect
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreState
import ru.renritec.multiplatform.shared.vpnbanner.di.vpnBannerModule
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.tv.analytics.tvPlayerAnalyticsModule
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import unnamed.appStartModule

/**
 * The TV player's Koin graph (createPlayerModule over the start's graph and the routers): a video opened from a tab
 * through the new-player helper is played by the TV player controller, its play options fetched from the API server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TvPlayerModuleTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = ApiServer(Json.parseToJsonElement("""{"channels": [{"id": "10", "name": "Forest"}], "videos": [{"id": "v1", "title": "Forest walk", "channel_id": "10"}, {"id": "v2", "title": "River", "channel_id": "10"}]}""").jsonObject).start()

    @After
    fun tearDown() {
        service?.destroy()
        server.stop()
        scope.cancel()
        stopKoin()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    private var service: ServiceController<TvPlaybackService>? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    /** No file builds the subscriptions repository yet: this one answers that the viewer has no subscription. */
    private val unpaid = object : PaidSubscriptionsRepository {
        override val cachedSubscriptions: ImmutableList<PaidSubscriptionNew> = persistentListOf()
        override suspend fun getSubscriptionsNew(productCode: String?) = DataState.Success(cachedSubscriptions)
        override suspend fun turnOffSubscription(productCode: String) = throw UnsupportedOperationException()
        override suspend fun recoverSubscription(productCode: String) = throw UnsupportedOperationException()
        override suspend fun getCommonSubscriptionsList() = throw UnsupportedOperationException()
        override suspend fun configureEntryPoint(entryPointDefinition: RemotelyConfigurableEntryPointDefinition) = throw UnsupportedOperationException()
    }

    /** The start's graph with the player's, the TV service bound; returns once the controller's player is connected to it. */
    private fun start(): Koin {
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin {
            androidContext(context)
            modules(
                appStartModule, createPlayerModule("https://android.renritec.ru", "31.3.5.TV", FlavourConfigImpl.platformClient), navigationModule, getTvPlayerWatermarkerModule("key", 1L),
                tvPlayerAnalyticsModule, vpnBannerModule(),
                // What the player's plugins take that no start module binds yet; the executor comes from the app's Dagger
                // component, which a plain Application has not.
                module {
                    single { RtNetworkExecutor(context, Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP)) }
                    single { AnalyticsManager(emptyList()) }
                    single<AutoplayManager> { AutoplayManagerImpl(scope, get()) }
                    single { FavouritesManager(scope, get(), get(), get()) }
                    single<SubscriptionPaymentEventTracker> { SubscriptionPaymentEventTrackerImpl(get()) }
                    // No file binds the analytics' default parameters; nothing sends a player stat here.
                    single<DefaultParamsProvider> { unused() }
                    // The reactions store's implementation is out of the build: one with no reactions.
                    single<VideoReactionsStore> { object : VideoReactionsStore {
                        override fun observeState() = MutableStateFlow(VideoReactionsStoreState("", UserReactionToVideo.ABSENCE, 0, loading = false))
                        override fun observeSideEffect() = MutableSharedFlow<VideoReactionsStoreEffect>()
                        override fun dispatch(action: VideoReactionsStoreAction) = Unit
                    } }
                    single { PaidSubscriptionsInteractor(unused(), unpaid, get(), get(), unused(), get(), get(), get(), get()) }
                },
            )
        }.koin
        // The TV service's own setup installs the video content plugin's service half, which resolves the item's play options.
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val controller = koin.get<PlayerController>()
        // The controller's player connects to the service first (as it has by the time a viewer picks a video).
        idleUntil { controller.currentSession.value != null }
        return koin
    }

    @Test
    fun aVideoOpenedFromATabPlaysInTheTvPlayer() {
        val koin = start()
        val controller = koin.get<PlayerController>()
        koin.get<NewPlayerHelper>().openFromTab(listOf(RtVideo("v1")), NewPlayerSource(null), playlistId = null)
        // The service's content plugin fetched the video's play options for the player's item.
        val fetched = koin.get<RenritecPlayerEventsHolder>().playOptions
        idleUntil { fetched.value != null }

        assertEquals("v1", controller.currentMediaId)
        assertEquals(listOf("v1", "Forest walk"), (fetched.value as PlayOptions.Video).run { listOf(videoId, title) })
    }

    @Test
    fun theVideoThatPlaysIsLeftPlayingAndAnotherReplacesIt() {
        val koin = start()
        val helper = koin.get<NewPlayerHelper>()
        val events = koin.get<RenritecPlayerEventsHolder>()
        helper.openFromTab(listOf(RtVideo("v1")), NewPlayerSource(null), playlistId = null)
        idleUntil { events.playOptions.value != null }
        events.setLastFetchedPlayOptions(null)

        // The same video again: nothing is fetched anew.
        helper.openFromTab(listOf(RtVideo("v1")), NewPlayerSource(null), playlistId = null)
        repeat(100) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        assertEquals(null, events.playOptions.value)

        helper.openFromTab(listOf(RtVideo("v2")), NewPlayerSource(null), playlistId = null)
        idleUntil { events.playOptions.value != null }
        assertEquals("v2", koin.get<PlayerController>().currentMediaId)
        assertEquals("River", (events.playOptions.value as PlayOptions.Video).title)
    }
}
