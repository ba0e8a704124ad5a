/*
 * Dagger factory that supplies an OAuthManager. It resolves an AppConfig and a DeviceIdInterceptor
 * from their providers and passes both to RtModule.provideOAuthManager. Each get() call repeats
 * this, so scoping, if any, must come from whatever wraps this factory.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.oauth.manager.OAuthManager;
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor;
import ru.renritec.rutubecore.config.AppConfig;

public final class RtModule_ProvideOAuthManagerFactory implements Factory<OAuthManager> {
  private final RtModule module;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<DeviceIdInterceptor> deviceIdInterceptorProvider;

  public RtModule_ProvideOAuthManagerFactory(RtModule module,
      Provider<AppConfig> appConfigProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.deviceIdInterceptorProvider = deviceIdInterceptorProvider;
  }

  @Override
  public OAuthManager get() {
    // The config provider is read before the interceptor provider, matching the parameter order of
    // provideOAuthManager.
    return provideOAuthManager(module, appConfigProvider.get(), deviceIdInterceptorProvider.get());
  }

  public static RtModule_ProvideOAuthManagerFactory create(RtModule module,
      Provider<AppConfig> appConfigProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider) {
    return new RtModule_ProvideOAuthManagerFactory(module, appConfigProvider, deviceIdInterceptorProvider);
  }

  public static OAuthManager provideOAuthManager(RtModule instance, AppConfig appConfig,
      DeviceIdInterceptor deviceIdInterceptor) {
    // The static entry point lets the same module call be made with instances the caller already
    // holds. A null result is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOAuthManager(appConfig, deviceIdInterceptor));
  }
}
