/*
 * Builds the offline analytics manager by wrapping the driver factory, network client, analytics
 * manager and feature provider in data sources and combining them into one repository. It then
 * builds an upload use case and an await-online use case over that same repository, and passes all
 * three to the manager implementation. Because the repository instance is shared, the manager and
 * both use cases read and write through the same cache, network and feature data sources. Both use
 * cases also share one connectivity provider.
 */
package ru.renritec.multiplatform.shared.offlineanalytics

import cachespace.CacheAvailableSpaceDataSource
import driver.DriverFactory
import features.FeatureProvider
import network.NetworkClient
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.AndroidNetworkConnectivityProvider
import ru.renritec.multiplatform.shared.offlineanalytics.data.OfflineAnalyticsRepository
import ru.renritec.multiplatform.shared.offlineanalytics.data.source.AnalyticsManagerDataSource
import ru.renritec.multiplatform.shared.offlineanalytics.data.source.DriverCacheDataSource
import ru.renritec.multiplatform.shared.offlineanalytics.data.source.FeatureProviderDataSource
import ru.renritec.multiplatform.shared.offlineanalytics.data.source.NetworkClientDataSource
import ru.renritec.multiplatform.shared.offlineanalytics.domain.AwaitTransitionInOnlineModeUseCase
import ru.renritec.multiplatform.shared.offlineanalytics.domain.UploadOfflineEventsCacheUseCase
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager

/**
 * withLogs reaches only the repository, as its logging flag. lastCvidProvider is handed on as a
 * function rather than a string, so the upload use case decides when to read it.
 * offlineModeManager goes only to the await-online use case.
 */
internal fun createOfflineAnalyticsManager(
    withLogs: Boolean,
    lastCvidProvider: () -> String,
    driverFactory: DriverFactory,
    networkClient: NetworkClient,
    featureProvider: FeatureProvider,
    analyticsManager: AnalyticsManager,
    offlineModeManager: OfflineModeManager,
    cacheAvailableSpaceDataSource: CacheAvailableSpaceDataSource,
): OfflineAnalyticsManager {
    // The available-space source is consumed only here, so any limit on cache size is applied
    // inside the driver cache data source.
    val cacheDataSource = DriverCacheDataSource(
        driverFactory = driverFactory,
        cacheAvailableSpaceDataSource = cacheAvailableSpaceDataSource,
    )
    val networkClientDataSource = NetworkClientDataSource(
        networkClient = networkClient,
    )
    val analyticsDataSource = AnalyticsManagerDataSource(
        analyticsManager = analyticsManager,
    )
    val featureProviderDataSource = FeatureProviderDataSource(
        featureProvider = featureProvider
    )
    // The provider is referenced without being constructed, so it is an object, and both use cases
    // receive that single instance.
    val networkConnectivityProvider = AndroidNetworkConnectivityProvider
    // The repository exposes its data sources to the use cases; the await use case reads the
    // feature provider through it.
    val offlineAnalyticsRepository = OfflineAnalyticsRepository(
        isLoggingEnabled = withLogs,
        analyticsManagerDataSource = analyticsDataSource,
        networkClientDataSource = networkClientDataSource,
        cacheDataSource = cacheDataSource,
        featureProviderDataSource = featureProviderDataSource
    )
    // Uploading needs the repository for cached events, the provider for the current identifier
    // and the connectivity provider to check the network.
    val uploadOfflineEventsCacheUseCase = UploadOfflineEventsCacheUseCase(
        offlineAnalyticsRepository = offlineAnalyticsRepository,
        lastCvidProvider = lastCvidProvider,
        networkConnectivityProvider = networkConnectivityProvider,
    )
    val awaitTransitionInOnlineModeUseCase = AwaitTransitionInOnlineModeUseCase(
        repository = offlineAnalyticsRepository,
        offlineModeManager = offlineModeManager,
        networkConnectivityProvider = networkConnectivityProvider
    )
    // The returned manager holds both use cases; how and when it runs them is decided by the
    // implementation.
    return OfflineAnalyticsManagerImpl(
        offlineAnalyticsRepository = offlineAnalyticsRepository,
        uploadOfflineEventsCacheUseCase = uploadOfflineEventsCacheUseCase,
        awaitTransitionInOnlineModeUseCase = awaitTransitionInOnlineModeUseCase
    )
}
