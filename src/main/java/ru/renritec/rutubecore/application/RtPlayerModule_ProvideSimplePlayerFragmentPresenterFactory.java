/*
 * Builds the player's RenritecPlayerPlaylistController for Dagger from ten dependencies. They run
 * from the Android Context and network executor through logging, analytics and stats to config, a
 * user-agent string, the two id interceptors and the flavour config. The constructor stores eleven
 * references and resolves nothing. get() pulls each provider and forwards the values, in the same
 * order, to the static provideSimplePlayerFragmentPresenter, which calls the module and rejects
 * null. Because no result is kept, each get() asks the module for a new value.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor;
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor;
import ru.renritec.rutubecore.config.AppConfig;
import ru.renritec.rutubecore.flavour.FlavourConfig;
import ru.renritec.rutubecore.manager.analytics.AnalyticsLogger;
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController;
import ru.renritec.rutubeplayer.player.log.LogEventDispatcher;
import ru.renritec.rutubeplayer.player.stats.RtStatsManager;

/**
 * The binding is keyed on the return type, RenritecPlayerPlaylistController, whatever the method
 * name says.
 */
@DaggerGenerated
public final class RtPlayerModule_ProvideSimplePlayerFragmentPresenterFactory implements Factory<RenritecPlayerPlaylistController> {
  /**
   * The module is the receiver of the provider call and is stored as given; if it is null, get()
   * fails with NullPointerException when the method is invoked on it.
   */
  private final RtPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<LogEventDispatcher> logEventDispatcherProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<RtStatsManager> statsManagerProvider;

  private final Provider<AppConfig> appConfigProvider;

  /**
   * Injected as a bare Provider<String>; the factory cannot tell which String binding supplies it,
   * so the caller of create must pass the user-agent source and not some other String.
   */
  private final Provider<String> customUserAgentProvider;

  private final Provider<DeviceIdInterceptor> deviceIdInterceptorProvider;

  private final Provider<VisitorIdInterceptor> visitorIdInterceptorProvider;

  private final Provider<FlavourConfig> flavourConfigProvider;

  public RtPlayerModule_ProvideSimplePlayerFragmentPresenterFactory(RtPlayerModule module,
      Provider<Context> contextProvider, Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<LogEventDispatcher> logEventDispatcherProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RtStatsManager> statsManagerProvider, Provider<AppConfig> appConfigProvider,
      Provider<String> customUserAgentProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<VisitorIdInterceptor> visitorIdInterceptorProvider,
      Provider<FlavourConfig> flavourConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.logEventDispatcherProvider = logEventDispatcherProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.statsManagerProvider = statsManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.customUserAgentProvider = customUserAgentProvider;
    this.deviceIdInterceptorProvider = deviceIdInterceptorProvider;
    this.visitorIdInterceptorProvider = visitorIdInterceptorProvider;
    this.flavourConfigProvider = flavourConfigProvider;
  }

  @Override
  public RenritecPlayerPlaylistController get() {
    // The ten get() calls run left to right before the module method, so all of them, including
    // the interceptors and the stats manager, are built before the module method starts.
    return provideSimplePlayerFragmentPresenter(module, contextProvider.get(), networkExecutorProvider.get(), logEventDispatcherProvider.get(), analyticsLoggerProvider.get(), statsManagerProvider.get(), appConfigProvider.get(), customUserAgentProvider.get(), deviceIdInterceptorProvider.get(), visitorIdInterceptorProvider.get(), flavourConfigProvider.get());
  }

  /**
   * Every provider parameter has a distinct type, so swapping two arguments fails to compile; the
   * order still has to follow the constructor's.
   */
  public static RtPlayerModule_ProvideSimplePlayerFragmentPresenterFactory create(
      RtPlayerModule module, Provider<Context> contextProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<LogEventDispatcher> logEventDispatcherProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RtStatsManager> statsManagerProvider, Provider<AppConfig> appConfigProvider,
      Provider<String> customUserAgentProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<VisitorIdInterceptor> visitorIdInterceptorProvider,
      Provider<FlavourConfig> flavourConfigProvider) {
    return new RtPlayerModule_ProvideSimplePlayerFragmentPresenterFactory(module, contextProvider, networkExecutorProvider, logEventDispatcherProvider, analyticsLoggerProvider, statsManagerProvider, appConfigProvider, customUserAgentProvider, deviceIdInterceptorProvider, visitorIdInterceptorProvider, flavourConfigProvider);
  }

  /**
   * Lets the controller be built from already resolved values without Providers; the arguments are
   * forwarded unchanged and in the module method's parameter order.
   */
  public static RenritecPlayerPlaylistController provideSimplePlayerFragmentPresenter(
      RtPlayerModule instance, Context context, RtNetworkExecutor networkExecutor,
      LogEventDispatcher logEventDispatcher, AnalyticsLogger analyticsLogger,
      RtStatsManager statsManager, AppConfig appConfig, String customUserAgent,
      DeviceIdInterceptor deviceIdInterceptor, VisitorIdInterceptor visitorIdInterceptor,
      FlavourConfig flavourConfig) {
    // checkNotNullFromProvides passes a non-null controller through and throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideSimplePlayerFragmentPresenter(context, networkExecutor, logEventDispatcher, analyticsLogger, statsManager, appConfig, customUserAgent, deviceIdInterceptor, visitorIdInterceptor, flavourConfig));
  }
}
