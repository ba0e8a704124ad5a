/*
 * Registers the Koin definitions for the new statistics pipeline and offers a helper that creates
 * its two main singletons in order. Player state, picture-in-picture, size and orientation holders
 * are each one object bound to a reading and a writing interface, so what listeners write is what
 * providers read. ParametersBuilderImpl and NewStatManagerImpl share one ParamsStorage, one
 * analytics wrapper and one PlayerEventsNotifier. The notifier must be created through
 * initNewStatManager before the manager is first requested.
 */
package ru.renritec.rutubeplayer.player.stats.newstats

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import ru.renritec.analytics.core.data.AnalyticsData
import ru.renritec.analytics.core.data.CommonParams
import ru.renritec.multiplatform.core.networkclient.utils.NetworkClientUtils
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.manager.prefs.CidProvider
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import ru.renritec.rutubeplayer.player.RtPlayer
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatManager
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatManagerImpl
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventListenerAdapter
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifierImpl
import ru.renritec.rutubeplayer.player.stats.newstats.providers.ContentStartPositionProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.DeviceInfoProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.DeviceInfoProviderImpl
import ru.renritec.rutubeplayer.player.stats.newstats.providers.MutablePipModeProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.MutablePipModeProviderImpl
import ru.renritec.rutubeplayer.player.stats.newstats.providers.NetworkStateProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.OrientationProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.OrientationProviderImpl
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PipModeProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PlayerSizeListener
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PlayerSizeProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PlayerSizeProviderImpl
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PlayerStateListener
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PlayerStateProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.ScreenOrientationProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.SessionClock
import ru.renritec.rutubeplayer.player.stats.newstats.providers.ViewportProvider
import ru.renritec.rutubeplayer.player.stats.newstats.storage.ParamsStorage
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParametersStorageImpl
import ru.renritec.rutubeplayer.player.stats.newstats.urlbuilder.BaseParameters
import ru.renritec.rutubeplayer.player.stats.newstats.urlbuilder.ParametersBuilder
import ru.renritec.rutubeplayer.player.stats.newstats.urlbuilder.ParametersBuilderImpl
import ru.renritec.rutubeplayer.player.stats.newstats.urlbuilder.UrlBuilder
import ru.renritec.rutubeplayer.player.stats.newstats.urlbuilder.UrlParamsEncoder
import analytics.AnalyticsDataWrapper
import analytics.AnalyticsSender
import analytics.AnalyticsTracker

private val newStatModule = module {
    // The lambda resolves CommonParams each time the parameters are read, not once at
    // registration, and replaces null values with empty strings, so a map of "a" to null becomes
    // "a" to "".
    single<BaseParameters> { BaseParameters { get<CommonParams>().getParams().mapValues { it.value ?: "" } } }

    // One wrapper instance answers both interfaces, so the tracker used by the parameters builder
    // and the sender used by the manager are the same object.
    single { AnalyticsDataWrapper(get<AnalyticsData>()) } binds arrayOf(
        AnalyticsSender::class, AnalyticsTracker::class
    )

    single {
        ParametersBuilderImpl(
            get<CoroutineScope>(),
            get<AnalyticsTracker>(),
            get<ParamsStorage>(),
            get<PlayerStateProvider>(),
            get<BaseParameters>(),
            get<ContentStartPositionProvider>(),
            get<PlayerEventsNotifier>()
        )
    } bind ParametersBuilder::class

    single { UrlParamsEncoder() } bind UrlBuilder::class

    // A single SessionClock is both the provider read by the parameters builder and the listener
    // that receives player state, so updates through one are visible through the other.
    single { SessionClock() } binds arrayOf(PlayerStateProvider::class, PlayerStateListener::class)

    single { MutablePipModeProviderImpl(get<CoroutineScope>()) } binds arrayOf(
        PipModeProvider::class, MutablePipModeProvider::class
    )

    single { PlayerSizeProviderImpl(get<CoroutineScope>()) } binds arrayOf(
        PlayerSizeProvider::class, PlayerSizeListener::class
    )

    single { OrientationProviderImpl(get<Context>(), get<CoroutineScope>()) } binds arrayOf(
        ScreenOrientationProvider::class,
        OrientationProvider::class
    )

    // As a factory this yields a new instance per resolution, but the manager is a single, so it
    // keeps the one instance it got when first built.
    factory { DeviceInfoProviderImpl(get<Context>()) } bind DeviceInfoProvider::class

    // Singleton shared by the parameters builder and the manager, so both read and write the same
    // stored parameters.
    single<ParamsStorage> { StatParametersStorageImpl() }

    // Being a single, the adapter and player given on the first resolution are kept for the life
    // of the instance; parameters passed on later requests have no effect.
    single { PlayerEventsNotifierImpl(get<PlayerEventListenerAdapter>(), get<RtPlayer>()) } bind PlayerEventsNotifier::class

    // Each resolution calls SharedPrefs.getInstance again with the Context resolved from the
    // graph.
    factory<CidProvider> { SharedPrefs.getInstance(get()) }


    // Built on first request; every dependency listed, including ones not defined in this module
    // such as NetworkClient, ViewportProvider and NetworkStateProvider, must be resolvable from
    // the Koin graph at that moment or resolution fails.
    single {
        NewStatManagerImpl(
            get<NetworkClient>(),
            get<ParamsStorage>(),
            get<ParametersBuilder>(),
            get<UrlBuilder>(),
            get<NetworkClientUtils>(),
            get<AnalyticsSender>(),
            get<DeviceInfoProvider>(),
            get<PipModeProvider>(),
            get<ViewportProvider>(),
            get<PlayerSizeProvider>(),
            get<ScreenOrientationProvider>(),
            get<NetworkStateProvider>(),
            get<PlayerEventsNotifier>()
        )
    } bind NewStatManager::class
}

fun getNewStatModule(): Module {
    // Returns the same module object on every call, so loading it repeatedly does not create new
    // definitions.
    return newStatModule
}

// Creates the events notifier for the given adapter and player, then the stat manager that depends on it.
fun initNewStatManager(playerListenerAdapter: PlayerEventListenerAdapter, player: RtPlayer) {
    // The result is discarded; the call only forces the notifier single to be created with these
    // parameters before the manager needs it.
    KoinJavaComponent.get<PlayerEventsNotifier>(PlayerEventsNotifier::class.java) { parametersOf(playerListenerAdapter, player) }
    // Resolving the manager here builds it eagerly, with the notifier created on the previous
    // line.
    KoinJavaComponent.get<NewStatManager>(NewStatManager::class.java)
}
