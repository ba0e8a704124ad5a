package unnamed

import android.Manifest
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.common.platformservices.servicepushmessaging.core.PushEventDispatcher
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.AndroidNetworkConnectivityProvider

/** What the application's onCreate resolves from the dependency container. */
val appStartModule = module {
    includes(ru.renritec.multiplatform.core.networkclient.di.networkClientModule, ru.renritec.mutliplatform.shared.search.suggestions.searchSuggestionsModule, recomsModule)
    single<AndroidNetworkConnectivityProvider> { AndroidNetworkConnectivityProvider(androidContext()) }
    single<CrashReporter> { SentryCrashReporter() }
    single<LowMemoryReporter> { DefaultLowMemoryReporter(get()) }
    single { ListenerRegistry() }
    single<AppScope> { ProcessAppScope() }
    single<AppMetricaTracker> { DefaultAppMetricaTracker() }
    single<TrackerManager> { AppTrackerManager(get()) }
    single<RemoteConfigUpdates> { RemoteConfigUpdateFlow() }
    single<FeatureToggles> { DefaultFeatureToggles() }
    single<RecommendationsUpdater> { AppRecommendationsUpdater(get<AppScope>(), getOrNull()) }
    single<PermissionChecker> {
        RuntimePermissionChecker(androidContext(), Manifest.permission.POST_NOTIFICATIONS)
    }
    single<AdsProvider> { AdsProviderStandIn() }
    single<AnalyticsReporter> { AnalyticsReporterStandIn() }
    single<SessionTracker> { SessionTrackerStandIn() }
    single<NetworkMonitor> { NetworkMonitorStandIn() }
    single<AppPlayerController> { PlayerControllerStandIn() }
    single<DownloadController> { DownloadControllerStandIn() }
    single<AppEventBus> { AppEventBusStandIn() }
    single { PushEventDispatcher.getInstance(androidContext()) }
}
