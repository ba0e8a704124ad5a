/*
 * Builds a DaggersDependencyModuleProvider from eighteen providers without resolving any of them.
 * The constructor or create keeps the providers in fields. Each get() passes the same Provider
 * objects to newInstance, not their values, and newInstance hands them on to the
 * DaggersDependencyModuleProvider constructor. The dependencies behind them are fetched only when
 * the built object calls get() on them. The parameter order is the same in the constructor,
 * create, newInstance and the target constructor, and it must stay identical in all four.
 */
package ru.renritec.app.di.koin.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.renritec.app.ui.Router;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.common.applicationconfig.BuildTypeProvider;
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider;
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager;
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig;
import ru.renritec.multiplatform.core.resources.ResourcesProvider;
import ru.renritec.multiplatform.shared.appprefs.AppPrefs;
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager;
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider;
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient;
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor;
import ru.renritec.rutubecore.config.AppConfig;

/**
 * Holds no state besides the eighteen final providers, so one factory can serve any number of
 * get() calls. It caches nothing, and each call yields a separate DaggersDependencyModuleProvider.
 */
@DaggerGenerated
public final class DaggersDependencyModuleProvider_Factory implements Factory<DaggersDependencyModuleProvider> {
  /**
   * No provider field is ever called inside this class; each is only stored and forwarded, so a
   * provider whose get() would fail does not fail while the factory builds its object.
   */
  private final Provider<Endpoint> endpointProvider;

  private final Provider<AppConfig> appConfigProvider;

  /**
   * This AuthorizationManager comes from ru.renritec.rutubecore.manager.auth, a different type
   * from the one PlayerViewModel_MembersInjector injects, so a binding for one does not satisfy
   * the other.
   */
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<DeviceIdInterceptor> deviceIdInterceptorProvider;

  private final Provider<IInstallUUIDProvider> installUUIDProvider;

  /**
   * This is the multiplatform ResourcesProvider. resourceProvider holds
   * ru.renritec.core.ResourcesProvider, a different type with the same simple name.
   */
  private final Provider<ResourcesProvider> multiplatformResourcesProviderProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<RenritecHostProvider> renritecHostProvider;

  private final Provider<SettingsProvider> settingsProvider;

  /**
   * Swapping this provider with the multiplatform one in any argument list is a compile error,
   * since a Provider of one ResourcesProvider type is not accepted where the other is expected.
   */
  private final Provider<ru.renritec.core.ResourcesProvider> resourceProvider;

  private final Provider<Router> routerProvider;

  private final Provider<PopupNotificationManager> popupNotificationManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<VideoProgressManager> videoProgressManagerProvider;

  private final Provider<PangolinPathProvider> pangolinPathProvider;

  private final Provider<BuildTypeProvider> buildTypeProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  /**
   * Only assigns each argument to the field of the same name, with no null check, so a null
   * provider is kept and later forwarded unchanged.
   */
  public DaggersDependencyModuleProvider_Factory(Provider<Endpoint> endpointProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<IInstallUUIDProvider> installUUIDProvider,
      Provider<ResourcesProvider> multiplatformResourcesProviderProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<RenritecHostProvider> renritecHostProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<ru.renritec.core.ResourcesProvider> resourceProvider, Provider<Router> routerProvider,
      Provider<PopupNotificationManager> popupNotificationManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider,
      Provider<PangolinPathProvider> pangolinPathProvider,
      Provider<BuildTypeProvider> buildTypeProvider, Provider<AppPrefs> appPrefsProvider) {
    this.endpointProvider = endpointProvider;
    this.appConfigProvider = appConfigProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.deviceIdInterceptorProvider = deviceIdInterceptorProvider;
    this.installUUIDProvider = installUUIDProvider;
    this.multiplatformResourcesProviderProvider = multiplatformResourcesProviderProvider;
    this.networkClientProvider = networkClientProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.renritecHostProvider = renritecHostProvider;
    this.settingsProvider = settingsProvider;
    this.resourceProvider = resourceProvider;
    this.routerProvider = routerProvider;
    this.popupNotificationManagerProvider = popupNotificationManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.videoProgressManagerProvider = videoProgressManagerProvider;
    this.pangolinPathProvider = pangolinPathProvider;
    this.buildTypeProvider = buildTypeProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  /**
   * Each call makes a new DaggersDependencyModuleProvider that shares the same eighteen Provider
   * objects with every earlier one; whether the values behind them are shared depends on how those
   * providers are scoped.
   */
  @Override
  public DaggersDependencyModuleProvider get() {
    // Passes the fields in declared order: the multiplatform ResourcesProvider is sixth and the
    // ru.renritec.core one is eleventh, matching the target constructor.
    return newInstance(endpointProvider, appConfigProvider, authorizationManagerProvider, deviceIdInterceptorProvider, installUUIDProvider, multiplatformResourcesProviderProvider, networkClientProvider, networkExecutorProvider, renritecHostProvider, settingsProvider, resourceProvider, routerProvider, popupNotificationManagerProvider, remoteConfigProvider, videoProgressManagerProvider, pangolinPathProvider, buildTypeProvider, appPrefsProvider);
  }

  /**
   * Static entry point that only wraps the providers in a new factory; it builds no
   * DaggersDependencyModuleProvider itself.
   */
  public static DaggersDependencyModuleProvider_Factory create(
      Provider<Endpoint> endpointProvider, Provider<AppConfig> appConfigProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<IInstallUUIDProvider> installUUIDProvider,
      Provider<ResourcesProvider> multiplatformResourcesProviderProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<RenritecHostProvider> renritecHostProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<ru.renritec.core.ResourcesProvider> resourceProvider, Provider<Router> routerProvider,
      Provider<PopupNotificationManager> popupNotificationManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider,
      Provider<PangolinPathProvider> pangolinPathProvider,
      Provider<BuildTypeProvider> buildTypeProvider, Provider<AppPrefs> appPrefsProvider) {
    return new DaggersDependencyModuleProvider_Factory(endpointProvider, appConfigProvider, authorizationManagerProvider, deviceIdInterceptorProvider, installUUIDProvider, multiplatformResourcesProviderProvider, networkClientProvider, networkExecutorProvider, renritecHostProvider, settingsProvider, resourceProvider, routerProvider, popupNotificationManagerProvider, remoteConfigProvider, videoProgressManagerProvider, pangolinPathProvider, buildTypeProvider, appPrefsProvider);
  }

  /**
   * Builds the target directly, for callers that already hold the providers and need no factory.
   * It keeps nothing, so two calls with the same arguments give two separate objects that share
   * those providers.
   */
  public static DaggersDependencyModuleProvider newInstance(Provider<Endpoint> endpointProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<IInstallUUIDProvider> installUUIDProvider,
      Provider<ResourcesProvider> multiplatformResourcesProviderProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<RenritecHostProvider> renritecHostProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<ru.renritec.core.ResourcesProvider> resourceProvider, Provider<Router> routerProvider,
      Provider<PopupNotificationManager> popupNotificationManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider,
      Provider<PangolinPathProvider> pangolinPathProvider,
      Provider<BuildTypeProvider> buildTypeProvider, Provider<AppPrefs> appPrefsProvider) {
    return new DaggersDependencyModuleProvider(endpointProvider, appConfigProvider, authorizationManagerProvider, deviceIdInterceptorProvider, installUUIDProvider, multiplatformResourcesProviderProvider, networkClientProvider, networkExecutorProvider, renritecHostProvider, settingsProvider, resourceProvider, routerProvider, popupNotificationManagerProvider, remoteConfigProvider, videoProgressManagerProvider, pangolinPathProvider, buildTypeProvider, appPrefsProvider);
  }
}
