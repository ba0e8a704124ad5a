/*
 * Supplies RtStatsManager by resolving a Context, the user agent String and the device-id and
 * visitor-id interceptors. It then calls AppModule's provider method through a static helper that
 * rejects a null result. The user agent comes from the same String binding, with no qualifier,
 * that the NetworkClient factory reads.
 */
package ru.renritec.app.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor;
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor;
import ru.renritec.rutubeplayer.player.stats.RtStatsManager;

/**
 * Builds RtStatsManager from context, user agent and the device and visitor id interceptors. These
 * are the same interceptor types that DraneVik receives.
 */
@DaggerGenerated
public final class AppModule_ProvidedStatsManagerFactory implements Factory<RtStatsManager> {
  private final AppModule module;

  /**
   * Which Context is supplied is decided by the binding, not by this factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<String> userAgentProvider;

  private final Provider<DeviceIdInterceptor> deviceIdInterceptorProvider;

  /**
   * Named visitorIdProvider, yet it holds a Provider of VisitorIdInterceptor, which is passed to
   * the module as visitorIdInterceptor.
   */
  private final Provider<VisitorIdInterceptor> visitorIdProvider;

  public AppModule_ProvidedStatsManagerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<String> userAgentProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<VisitorIdInterceptor> visitorIdProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userAgentProvider = userAgentProvider;
    this.deviceIdInterceptorProvider = deviceIdInterceptorProvider;
    this.visitorIdProvider = visitorIdProvider;
  }

  @Override
  public RtStatsManager get() {
    // Each input is resolved per call. Whether the interceptors are shared with DraneVik depends
    // on their scoping.
    return providedStatsManager(module, contextProvider.get(), userAgentProvider.get(), deviceIdInterceptorProvider.get(), visitorIdProvider.get());
  }

  public static AppModule_ProvidedStatsManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<String> userAgentProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<VisitorIdInterceptor> visitorIdProvider) {
    // Only stores the providers. Nothing is resolved until get().
    return new AppModule_ProvidedStatsManagerFactory(module, contextProvider, userAgentProvider, deviceIdInterceptorProvider, visitorIdProvider);
  }

  public static RtStatsManager providedStatsManager(AppModule instance, Context context,
      String userAgent, DeviceIdInterceptor deviceIdInterceptor,
      VisitorIdInterceptor visitorIdInterceptor) {
    // A null RtStatsManager from the module raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providedStatsManager(context, userAgent, deviceIdInterceptor, visitorIdInterceptor));
  }
}
