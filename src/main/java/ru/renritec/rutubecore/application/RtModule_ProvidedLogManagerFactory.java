/*
 * Produces the RtLogManager binding from a Context, the AppConfig, the core AuthorizationManager
 * and the device-id and visitor-id interceptors. The constructor only stores the five providers
 * and the module, and nothing is resolved until get(). get() pulls every dependency and passes
 * them to providedLogManager. That static method invokes the module and turns a null return into a
 * NullPointerException, so a module returning null fails at injection rather than later.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor;
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor;
import ru.renritec.rutubeapi.network.log.manager.RtLogManager;
import ru.renritec.rutubecore.config.AppConfig;

@DaggerGenerated
public final class RtModule_ProvidedLogManagerFactory implements Factory<RtLogManager> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  /**
   * Each interceptor provider is asked once per get(); whether it hands back a shared instance
   * depends on its own binding.
   */
  private final Provider<DeviceIdInterceptor> deviceIdInterceptorProvider;

  private final Provider<VisitorIdInterceptor> visitorIdInterceptorProvider;

  public RtModule_ProvidedLogManagerFactory(RtModule module, Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<VisitorIdInterceptor> visitorIdInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.deviceIdInterceptorProvider = deviceIdInterceptorProvider;
    this.visitorIdInterceptorProvider = visitorIdInterceptorProvider;
  }

  @Override
  public RtLogManager get() {
    // Every dependency is resolved before the module is called, so a failing provider stops
    // construction before the module sees any argument.
    return providedLogManager(module, contextProvider.get(), appConfigProvider.get(), authorizationManagerProvider.get(), deviceIdInterceptorProvider.get(), visitorIdInterceptorProvider.get());
  }

  public static RtModule_ProvidedLogManagerFactory create(RtModule module,
      Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<VisitorIdInterceptor> visitorIdInterceptorProvider) {
    return new RtModule_ProvidedLogManagerFactory(module, contextProvider, appConfigProvider, authorizationManagerProvider, deviceIdInterceptorProvider, visitorIdInterceptorProvider);
  }

  public static RtLogManager providedLogManager(RtModule instance, Context context,
      AppConfig appConfig, AuthorizationManager authorizationManager,
      DeviceIdInterceptor deviceIdInterceptor, VisitorIdInterceptor visitorIdInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.providedLogManager(context, appConfig, authorizationManager, deviceIdInterceptor, visitorIdInterceptor));
  }
}
