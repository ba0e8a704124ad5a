/*
 * Adds to a Koin module one definition per dependency, each backed by a definition class nested in
 * DaggersDependenciesModuleProvider and, apart from PlatformDefinition, given the shared provider.
 * DaggersDependenciesModule is itself a function of Module, so it takes effect only when invoked
 * on a module that is being built. It registers three qualified String singles first, then factory
 * bindings for managers, providers, repositories, interceptors and the network client. Nothing is
 * created while the module is built: Koin runs each definition only when its type is first
 * requested, so the order of these declarations does not matter for resolving one from another.
 */
package ru.renritec.rutubecore.application.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.analytics.old.core.manager.AnalyticsEventsLogger
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.common.debugpanel.core.features.analytics.DebugPanelAnalyticsLogger
import ru.renritec.common.debugpanel.core.features.info.DebugPanelUserInfoProvider
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatStoreFactory
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.AutoPlayProvider
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.viewsmanager.ViewsManager
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.mutliplatform.core.localstorage.sqldatabase.DatabaseDriverFactory
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.ui.domain.usecase.checkautoplay.AutoplayManager
import ru.renritec.profile.changeemail.repository.ChangeEmailRepository
import ru.renritec.rutubeapi.manager.prefs.AppMetricIdProvider
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor
import ru.renritec.rutubecore.analytics.stub.StubAnalytic
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger
import ru.renritec.rutubecore.ui.activity.player.PlayerRootPresenterHelper
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository
import ru.renritec.rutubecore.utils.AppRestarter
import ru.renritec.rutubeplayer.player.stats.RtStatsManager

// Registers the Dagger-provided dependencies in a Koin module.
internal class DaggersDependenciesModule(private val provider: DaggersDependenciesModuleProvider) : (Module) -> Unit {
    /**
     * The receiver parameter is the module being configured, so calling this twice on the same
     * module would declare every binding twice.
     */
    override fun invoke(koinModule: Module) {
        // Scoping to the module lets single, factory and binds be called directly on it.
        with(koinModule) {
            // The three String singles share one type, so the named qualifier is the only thing
            // telling them apart; a consumer must ask with the same qualifier, such as
            // named("HOST"), to get this value.
            single<String>(
                named("HOST"),
                definition = DaggersDependenciesModuleProvider.HostDefinition(provider),
            )

            // PlatformDefinition is referenced as an object and takes no provider, unlike every
            // other definition here.
            single<String>(
                named("PLATFORM"),
                definition = DaggersDependenciesModuleProvider.PlatformDefinition,
            )

            // As a single, the user agent is computed once on first request and the same string is
            // returned afterwards.
            single<String>(
                named("USER_AGENT"),
                definition = DaggersDependenciesModuleProvider.UserAgentDefinition(provider),
            )


            // From here on every binding is a factory, so Koin runs the definition again on each
            // get or inject rather than caching the result.
            factory<AppConfig>(
                definition = DaggersDependenciesModuleProvider.AppConfigDefinition(provider),
            )

            factory<RtNetworkExecutor>(
                definition = DaggersDependenciesModuleProvider.RtNetworkExecutorDefinition(provider),
            )

            // This is the app-level AuthorizationManager from the imports; the next binding
            // registers a different type with the same simple name.
            factory<AuthorizationManager>(
                definition = DaggersDependenciesModuleProvider.AuthorizationManagerDefinition(provider),
            )

            // The fully qualified name keeps this binding separate from the imported
            // AuthorizationManager, so both types can be resolved side by side.
            factory<ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager>(
                definition = DaggersDependenciesModuleProvider.MultiplatformAuthorizationManagerDefinition(provider),
            )

            factory<IInstallUUIDProvider>(
                definition = DaggersDependenciesModuleProvider.InstallUuidProviderDefinition(provider),
            )

            // This is the imported ResourcesProvider; the multiplatform ResourcesProvider further
            // down is a distinct type registered under its full name.
            factory<ResourcesProvider>(
                definition = DaggersDependenciesModuleProvider.ResourcesProviderDefinition(provider),
            )

            factory<PopupNotificationManager>(
                definition = DaggersDependenciesModuleProvider.PopupNotificationManagerDefinition(provider),
            )

            factory<AppRestarter>(
                definition = DaggersDependenciesModuleProvider.AppRestarterDefinition(provider),
            )

            factory<SettingsProvider>(
                definition = DaggersDependenciesModuleProvider.SettingsProviderDefinition(provider),
            )

            factory<DatabaseDriverFactory>(
                definition = DaggersDependenciesModuleProvider.DatabaseDriverFactoryDefinition(provider),
            )

            factory<BuildTypeProvider>(
                definition = DaggersDependenciesModuleProvider.BuildTypeProviderDefinition(provider),
            )

            // The NetworkClient is built from its own definition and does not look up the String
            // singles declared above inside this module.
            factory<NetworkClient>(
                definition = DaggersDependenciesModuleProvider.NetworkClientDefinition(provider),
            )

            factory<RenritecHostProvider>(
                definition = DaggersDependenciesModuleProvider.RenritecHostProviderDefinition(provider),
            )

            factory<NetworkErrorMessageResolver>(
                definition = DaggersDependenciesModuleProvider.NetworkErrorMessageResolverDefinition(provider),
            )

            // The full package name is needed because the simple name ResourcesProvider already
            // refers to the imported type.
            factory<ru.renritec.multiplatform.core.resources.ResourcesProvider>(
                definition = DaggersDependenciesModuleProvider.MultiplatformResourcesProviderDefinition(provider),
            )

            // Store is registered with no type arguments or qualifier, so one unqualified Store
            // binding serves every request for that type.
            factory<Store>(
                definition = DaggersDependenciesModuleProvider.StoreDefinition(provider),
            )

            // DeviceIdInterceptor and VisitorIdInterceptor get separate factories, so each request
            // receives its own instance of each.
            factory<DeviceIdInterceptor>(
                definition = DaggersDependenciesModuleProvider.DeviceIdInterceptorDefinition(provider),
            )

            factory<VisitorIdInterceptor>(
                definition = DaggersDependenciesModuleProvider.VisitorIdInterceptorDefinition(provider),
            )

            factory<CoreFeatureProvider>(
                definition = DaggersDependenciesModuleProvider.CoreFeatureProviderDefinition(provider),
            )

            factory<AutoplayManager>(
                definition = DaggersDependenciesModuleProvider.AutoplayManagerDefinition(provider),
            )

            // binds adds secondary types to this one factory definition, so asking for
            // AnalyticsEventsLogger or AnalyticsPlatform returns a DebugPanelAnalyticsLogger from
            // the same definition, and getAll for either type includes it.
            factory<DebugPanelAnalyticsLogger>(
                definition = DaggersDependenciesModuleProvider.DebugPanelAnalyticsLoggerDefinition(provider),
            ).binds(
                arrayOf(
                    DebugPanelAnalyticsLogger::class,
                    AnalyticsEventsLogger::class,
                    AnalyticsPlatform::class,
                )
            )

            // From this point each binding is a single type with no qualifier or extra binds.
            factory<DebugPanelUserInfoProvider>(
                definition = DaggersDependenciesModuleProvider.DebugPanelUserInfoProviderDefinition(provider),
            )

            factory<AppMetricIdProvider>(
                definition = DaggersDependenciesModuleProvider.AppMetricIdProviderDefinition(provider),
            )

            // Because RemoteConfig is a factory, repeated lookups run RemoteConfigDefinition again
            // each time instead of reusing one result.
            factory<RemoteConfig>(
                definition = DaggersDependenciesModuleProvider.RemoteConfigDefinition(provider),
            )

            factory<AutoPlayProvider>(
                definition = DaggersDependenciesModuleProvider.AutoPlayProviderDefinition(provider),
            )

            factory<ChangeEmailRepository>(
                definition = DaggersDependenciesModuleProvider.ChangeEmailRepositoryDefinition(provider),
            )

            factory<ProfileSettingsRepository>(
                definition = DaggersDependenciesModuleProvider.ProfileSettingsRepositoryDefinition(provider),
            )

            factory<VideoProgressManager>(
                definition = DaggersDependenciesModuleProvider.VideoProgressManagerDefinition(provider),
            )

            // Endpoint is resolved by type alone, so only one unqualified Endpoint binding can
            // come from this module.
            factory<Endpoint>(
                definition = DaggersDependenciesModuleProvider.EndpointDefinition(provider),
            )

            // StubAnalytic is registered only under its own type, not under the analytics
            // interfaces bound above.
            factory<StubAnalytic>(
                definition = DaggersDependenciesModuleProvider.StubAnalyticDefinition(provider),
            )

            factory<SubscriptionsManager>(
                definition = DaggersDependenciesModuleProvider.SubscriptionsManagerDefinition(provider),
            )

            factory<PlayerRootPresenterHelper>(
                definition = DaggersDependenciesModuleProvider.PlayerRootPresenterHelperDefinition(provider),
            )

            factory<FavouritesManager>(
                definition = DaggersDependenciesModuleProvider.FavouritesManagerDefinition(provider),
            )

            // The factory registered here is BroadcastChatStoreFactory, separate from the Store
            // binding above.
            factory<BroadcastChatStoreFactory>(
                definition = DaggersDependenciesModuleProvider.BroadcastChatStoreFactoryDefinition(provider),
            )

            factory<ViewsManager>(
                definition = DaggersDependenciesModuleProvider.ViewsManagerDefinition(provider),
            )

            factory<RtStatsManager>(
                definition = DaggersDependenciesModuleProvider.RtStatsManagerDefinition(provider),
            )

            factory<PangolinPathProvider>(
                definition = DaggersDependenciesModuleProvider.PangolinPathProviderDefinition(provider),
            )

            // The last binding; any new dependency follows the same pattern of a nested definition
            // class given provider and declared inside this with block.
            factory<PushAnalyticsLogger>(
                definition = DaggersDependenciesModuleProvider.PushAnalyticsLoggerDefinition(provider),
            )
        }
    }
}
