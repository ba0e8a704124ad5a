/*
 * Builds SplashViewModel instances in two stages. Remote config, coroutine scope and app prefs
 * pass through the constructor by way of newInstance; context and the deferred deeplink manager
 * are then written directly into fields. All five providers are stored at construction and queried
 * once per get() call, so every get() creates a new SplashViewModel object.
 * SplashViewModel_MembersInjector sets the same two fields.
 */
package ru.renritec.app.ui.activity.splash;

import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.multiplatform.shared.appprefs.AppPrefs;

import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig;
import ru.renritec.rutubecore.manager.deeplink.DeferredDeeplinkManager;

public final class SplashViewModel_Factory implements Provider {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DeferredDeeplinkManager> deferredDeeplinkManagerProvider;

  public SplashViewModel_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<CoroutineScope> applicationScopeProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<Context> contextProvider,
      Provider<DeferredDeeplinkManager> deferredDeeplinkManagerProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.contextProvider = contextProvider;
    this.deferredDeeplinkManagerProvider = deferredDeeplinkManagerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Only three dependencies go through the constructor. context and deferredDeeplinkManager are
    // still unset while the SplashViewModel constructor runs, so constructor code cannot rely on
    // them.
    SplashViewModel instance = newInstance(remoteConfigProvider.get(), applicationScopeProvider.get(), appPrefsProvider.get());
    // Field injection runs after construction, in a fixed order: context first, then
    // deferredDeeplinkManager.
    instance.context = contextProvider.get();
    instance.deferredDeeplinkManager = deferredDeeplinkManagerProvider.get();
    return instance;
  }

  public static SplashViewModel_Factory create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<CoroutineScope> applicationScopeProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<Context> contextProvider,
      Provider<DeferredDeeplinkManager> deferredDeeplinkManagerProvider) {
    return new SplashViewModel_Factory(remoteConfigProvider, applicationScopeProvider, appPrefsProvider, contextProvider, deferredDeeplinkManagerProvider);
  }

  /**
   * Same as the other create, but each o4.Provider is first adapted with
   * Providers.asDaggerProvider.
   */
  public static SplashViewModel_Factory create(o4.Provider<RemoteConfig> remoteConfigProvider,
      o4.Provider<CoroutineScope> applicationScopeProvider, o4.Provider<AppPrefs> appPrefsProvider,
      o4.Provider<Context> contextProvider,
      o4.Provider<DeferredDeeplinkManager> deferredDeeplinkManagerProvider) {
    return new SplashViewModel_Factory(Providers.asDaggerProvider(remoteConfigProvider),
        Providers.asDaggerProvider(applicationScopeProvider), Providers.asDaggerProvider(appPrefsProvider),
        Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(deferredDeeplinkManagerProvider));
  }

  /**
   * Calls only the constructor. A view model built this way keeps context and
   * deferredDeeplinkManager unset until something such as SplashViewModel_MembersInjector assigns
   * them.
   */
  public static SplashViewModel newInstance(RemoteConfig remoteConfig,
      CoroutineScope applicationScope, AppPrefs appPrefs) {
    return new SplashViewModel(remoteConfig, applicationScope, appPrefs);
  }
}
