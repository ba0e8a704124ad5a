/*
 * Bundles javax.inject Provider handles for objects supplied outside Koin, so that the Koin
 * definition classes in this package can reach them. Each constructor parameter becomes an
 * internal property, so only code in the same module can read the providers, while the constructor
 * itself is public. The class holds no logic. Nothing is fetched when it is constructed, and an
 * object is only obtained when a definition calls get() on one of these providers during Koin
 * resolution. A definition such as HostDefinition reads one property and calls get() on it, while
 * PlatformTypeDefinition does not use this object at all.
 */
package ru.renritec.rutubecore.application.di

import javax.inject.Provider

import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.common.debugpanel.core.features.info.DebugPanelUserInfoProvider
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatStoreFactory
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.AutoPlayProvider
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.viewsmanager.ViewsManager
import ru.renritec.player.ui.domain.usecase.checkautoplay.AutoplayManager
import ru.renritec.rutubeapi.manager.prefs.AppMetricIdProvider
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.analytics.stub.StubAnalytic
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.mutliplatform.core.localstorage.sqldatabase.DatabaseDriverFactory
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.rutubecore.utils.AppRestarter

/**
 * No parameter has a default value, so adding a dependency means adding a constructor parameter
 * here and passing it everywhere this class is constructed, then adding a Function2 definition
 * that reads it for Koin. Two different ResourcesProvider types are held.
 * multiplatformResourcesProviderProviderProvider carries the multiplatform one that
 * ResourcesProviderDefinition serves, while resourceProviderProvider carries
 * ru.renritec.core.ResourcesProvider, so a definition must pick the property by type.
 * userAgentProvider is the only bare Provider<String>, and nextVideoManagerProvider yields an
 * AutoplayManager. Whether get() returns a shared or a fresh instance depends on how each provider
 * was created, not on this class.
 */
class DaggersDependenciesModuleProvider(
    internal val appConfigProvider: Provider<AppConfig>,
    internal val popupNotificationManagerProvider: Provider<PopupNotificationManager>,
    internal val appRestarterProvider: Provider<AppRestarter>,
    internal val settingsProviderProvider: Provider<SettingsProvider>,
    internal val databaseDriverFactoryProvider: Provider<DatabaseDriverFactory>,
    internal val buildTypeProviderProvider: Provider<BuildTypeProvider>,
    internal val networkClientProvider: Provider<NetworkClient>,
    internal val renritecHostProviderProvider: Provider<RenritecHostProvider>,
    internal val networkErrorMessageResolverProvider: Provider<NetworkErrorMessageResolver>,
    internal val multiplatformResourcesProviderProviderProvider: Provider<ResourcesProvider>,
    internal val broadcastChatStoreProvider: Provider<Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect>>,
    internal val deviceIdInterceptorProvider: Provider<DeviceIdInterceptor>,
    internal val visitorIdInterceptorProvider: Provider<VisitorIdInterceptor>,
    internal val endpointProvider: Provider<Endpoint>,
    internal val userAgentProvider: Provider<String>,
    internal val networkExecutorProvider: Provider<RtNetworkExecutor>,
    internal val authorizationManagerProvider: Provider<AuthorizationManager>,
    internal val installUUIDProvider: Provider<IInstallUUIDProvider>,
    internal val resourceProviderProvider: Provider<ru.renritec.core.ResourcesProvider>,
    internal val coreFeatureProvider: Provider<CoreFeatureProvider>,
    internal val nextVideoManagerProvider: Provider<AutoplayManager>,
    internal val debugPanelUserInfoProviderProvider: Provider<DebugPanelUserInfoProvider>,
    internal val remoteConfigProvider: Provider<RemoteConfig>,
    internal val pangolinPathProviderProvider: Provider<PangolinPathProvider>,
    internal val pushAnalyticsLoggerProvider: Provider<PushAnalyticsLogger>,
    internal val appMetricIdProviderProvider: Provider<AppMetricIdProvider>,
    internal val autoPlayProvider: Provider<AutoPlayProvider>,
    internal val broadcastChatStoreFactoryProvider: Provider<BroadcastChatStoreFactory>,
    internal val stubAnalyticProvider: Provider<StubAnalytic>,
    internal val subscriptionManagerProvider: Provider<SubscriptionsManager>,
    internal val videoProgressManagerProvider: Provider<VideoProgressManager>,
    internal val viewsManagerProvider: Provider<ViewsManager>,
    internal val favouriteManagerProvider: Provider<ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager>,
    internal val playerRootPresenterHelperProvider: Provider<ru.renritec.rutubecore.ui.activity.player.PlayerRootPresenterHelper>,
    internal val profileSettingsRepositoryProvider: Provider<ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository>,
)
