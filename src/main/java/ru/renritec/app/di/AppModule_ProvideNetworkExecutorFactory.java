/*
 * Assembles an RtNetworkExecutor from an AppModule and five dependencies: an Android Context, an
 * Endpoint, a user-agent String, and two interceptors, one for a device id and one for a visitor
 * id. Each dependency is held as a Provider and resolved only when get() runs, in the listed
 * order. All five are then passed to the module's provideNetworkExecutor, and a null executor
 * makes checkNotNullFromProvides fail. Every get() call repeats all five lookups and the module
 * call.
 */
package ru.renritec.app.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor;
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor;

@DaggerGenerated
public final class AppModule_ProvideNetworkExecutorFactory implements Factory<RtNetworkExecutor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Endpoint> endpointProvider;

  /**
   * Its type is a plain String, which says nothing of its source. The value passes to the module
   * as the userAgent argument.
   */
  private final Provider<String> userAgentProvider;

  private final Provider<DeviceIdInterceptor> deviceIdInterceptorProvider;

  /**
   * The field is named visitorIdProvider but holds the VisitorIdInterceptor provider. It fills the
   * visitorIdInterceptor parameter of provideNetworkExecutor.
   */
  private final Provider<VisitorIdInterceptor> visitorIdProvider;

  public AppModule_ProvideNetworkExecutorFactory(AppModule module,
      Provider<Context> contextProvider, Provider<Endpoint> endpointProvider,
      Provider<String> userAgentProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<VisitorIdInterceptor> visitorIdProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.endpointProvider = endpointProvider;
    this.userAgentProvider = userAgentProvider;
    this.deviceIdInterceptorProvider = deviceIdInterceptorProvider;
    this.visitorIdProvider = visitorIdProvider;
  }

  @Override
  public RtNetworkExecutor get() {
    // The arguments are resolved left to right, so a provider that throws stops the ones after it,
    // and the module call, from running.
    return provideNetworkExecutor(module, contextProvider.get(), endpointProvider.get(), userAgentProvider.get(), deviceIdInterceptorProvider.get(), visitorIdProvider.get());
  }

  public static AppModule_ProvideNetworkExecutorFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Endpoint> endpointProvider,
      Provider<String> userAgentProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<VisitorIdInterceptor> visitorIdProvider) {
    return new AppModule_ProvideNetworkExecutorFactory(module, contextProvider, endpointProvider, userAgentProvider, deviceIdInterceptorProvider, visitorIdProvider);
  }

  public static RtNetworkExecutor provideNetworkExecutor(AppModule instance, Context context,
      Endpoint endpoint, String userAgent, DeviceIdInterceptor deviceIdInterceptor,
      VisitorIdInterceptor visitorIdInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkExecutor(context, endpoint, userAgent, deviceIdInterceptor, visitorIdInterceptor));
  }
}
