/*
 * Bridges Dagger-built services into Koin. The class holds a javax.inject Provider for each shared
 * service, and get() builds a Koin module whose definitions call those providers only when Koin
 * resolves them. Koin consumers therefore receive whatever the Dagger provider returns at lookup
 * time. Two plain String values are registered under name qualifiers rather than by type. get()
 * must be called and its module loaded into Koin before any of these types can be resolved through
 * Koin.
 */
package ru.renritec.app.di.koin.dagger

import javax.inject.Provider
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor
import ru.renritec.rutubecore.config.AppConfig

/**
 * The providers are stored unresolved: neither the constructor nor building the module calls them,
 * so Dagger creates each instance only on its first Koin lookup.
 */
class DaggersDependencyModuleProvider(
    private val endpointProvider: Provider<Endpoint>,
    private val appConfigProvider: Provider<AppConfig>,
    private val authorizationManagerProvider: Provider<AuthorizationManager>,
    private val deviceIdInterceptor: Provider<DeviceIdInterceptor>,
    private val installUUIDProvider: Provider<IInstallUUIDProvider>,
    private val multiplatformResourcesProviderProviderProvider: Provider<ResourcesProvider>,
    private val networkClientProvider: Provider<NetworkClient>,
    private val networkExecutorProvider: Provider<RtNetworkExecutor>,
    private val renritecHostProviderProvider: Provider<RenritecHostProvider>,
    private val settingsProviderProvider: Provider<SettingsProvider>,
    private val resourceProviderProvider: Provider<ru.renritec.core.ResourcesProvider>,
    private val routerProvider: Provider<Router>,
    private val popupNotificationManagerProvider: Provider<PopupNotificationManager>,
    private val remoteConfigProvider: Provider<RemoteConfig>,
    private val videoProgressManagerProvider: Provider<VideoProgressManager>,
    private val pangolinPathProviderProvider: Provider<PangolinPathProvider>,
    private val buildTypeProviderProvider: Provider<BuildTypeProvider>,
    private val appPrefsProvider: Provider<AppPrefs>,
) {
    /**
     * Exposes the Dagger-provided dependencies as a Koin module.
     */
    fun get(): Module = module {
        // Both String definitions are singles, so each lambda runs once on first resolution and
        // Koin caches the result; a host read here is not refreshed if AppConfig later changes.
        // The name qualifiers keep the two String bindings apart as separate keys.
        single<String>(named("HOST")) { appConfigProvider.get().host }
        // The cast requires the Koin Android application to be an RtApp, otherwise resolution
        // throws ClassCastException; androidApplication() also needs Koin to have been started
        // with an Android context.
        single<String>(named("PLATFORM")) { (androidApplication() as RtApp).flavourConfig.platformType }
        // A factory calls provider.get() on every Koin lookup, so whether callers share one
        // instance depends on the Dagger binding's scope, not on Koin.
        factory<Endpoint> { endpointProvider.get() }
        factory<AppConfig> { appConfigProvider.get() }
        factory<AuthorizationManager> { authorizationManagerProvider.get() }
        factory<DeviceIdInterceptor> { deviceIdInterceptor.get() }
        factory<IInstallUUIDProvider> { installUUIDProvider.get() }
        factory<ResourcesProvider> { multiplatformResourcesProviderProviderProvider.get() }
        factory<NetworkClient> { networkClientProvider.get() }
        factory<RtNetworkExecutor> { networkExecutorProvider.get() }
        factory<RenritecHostProvider> { renritecHostProviderProvider.get() }
        factory<SettingsProvider> { settingsProviderProvider.get() }
        factory<Router> { routerProvider.get() }
        factory<PopupNotificationManager> { popupNotificationManagerProvider.get() }
        factory<RemoteConfig> { remoteConfigProvider.get() }
        // The fully qualified name makes this a different Koin key from the multiplatform
        // ResourcesProvider registered above, so both can be resolved independently.
        factory<ru.renritec.core.ResourcesProvider> { resourceProviderProvider.get() }
        factory<VideoProgressManager> { videoProgressManagerProvider.get() }
        factory<PangolinPathProvider> { pangolinPathProviderProvider.get() }
        factory<BuildTypeProvider> { buildTypeProviderProvider.get() }
        // Every definition here is keyed by type alone, so any other loaded module that defines
        // the same type without a qualifier competes for the same key.
        factory<AppPrefs> { appPrefsProvider.get() }
    }
}
