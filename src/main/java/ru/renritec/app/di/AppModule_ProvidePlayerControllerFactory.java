/*
 * Supplies the player playlist controller to the dependency graph. It pulls seven inputs from
 * their providers and passes them, with the AppModule instance, to the module's
 * providePlayerController method. The constructor and create only store references. The static
 * providePlayerController helper makes the actual call and rejects a null result, so both get()
 * and callers that already hold the values go through the same check.
 */
package ru.renritec.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor;
import ru.renritec.rutubecore.flavour.FlavourConfig;
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController;
import ru.renritec.rutubeplayer.player.log.LogEventDispatcher;
import ru.renritec.rutubeplayer.player.stats.RtStatsManager;

/**
 * Builds a RenritecPlayerPlaylistController through AppModule. Only providers are held, so each
 * dependency is resolved when get() runs, not when this factory is built.
 */
public final class AppModule_ProvidePlayerControllerFactory implements Factory<RenritecPlayerPlaylistController> {
  /**
   * Module instance whose providePlayerController method builds the controller; it is held
   * directly rather than through a provider.
   */
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<RtStatsManager> statsManagerProvider;

  private final Provider<LogEventDispatcher> logEventDispatcherProvider;

  private final Provider<String> userAgentProvider;

  private final Provider<DeviceIdInterceptor> deviceIdInterceptorProvider;

  private final Provider<FlavourConfig> flavourConfigProvider;

  public AppModule_ProvidePlayerControllerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<RtStatsManager> statsManagerProvider,
      Provider<LogEventDispatcher> logEventDispatcherProvider,
      Provider<String> userAgentProvider, Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<FlavourConfig> flavourConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.statsManagerProvider = statsManagerProvider;
    this.logEventDispatcherProvider = logEventDispatcherProvider;
    this.userAgentProvider = userAgentProvider;
    this.deviceIdInterceptorProvider = deviceIdInterceptorProvider;
    this.flavourConfigProvider = flavourConfigProvider;
  }

  @Override
  public RenritecPlayerPlaylistController get() {
    // Each get() asks all seven providers again, in argument order, and calls the module once.
    // This factory keeps no controller of its own, so whether callers share one instance depends
    // on how the factory is wrapped.
    return providePlayerController(module, contextProvider.get(), networkExecutorProvider.get(), statsManagerProvider.get(), logEventDispatcherProvider.get(), userAgentProvider.get(), deviceIdInterceptorProvider.get(), flavourConfigProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it does nothing beyond storing the module
   * and the providers.
   */
  public static AppModule_ProvidePlayerControllerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<RtStatsManager> statsManagerProvider,
      Provider<LogEventDispatcher> logEventDispatcherProvider,
      Provider<String> userAgentProvider, Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<FlavourConfig> flavourConfigProvider) {
    return new AppModule_ProvidePlayerControllerFactory(module, contextProvider, networkExecutorProvider, statsManagerProvider, logEventDispatcherProvider, userAgentProvider, deviceIdInterceptorProvider, flavourConfigProvider);
  }

  public static RenritecPlayerPlaylistController providePlayerController(AppModule instance,
      Context context, RtNetworkExecutor networkExecutor, RtStatsManager statsManager,
      LogEventDispatcher logEventDispatcher, String userAgent,
      DeviceIdInterceptor deviceIdInterceptor, FlavourConfig flavourConfig) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null controller never reaches the graph.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerController(context, networkExecutor, statsManager, logEventDispatcher, userAgent, deviceIdInterceptor, flavourConfig));
  }
}
