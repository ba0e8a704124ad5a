/*
 * Produces the player's RenritecAdsController by taking seven dependencies from their providers
 * and passing them to RtModule.providePlayerAdsController. They include the Android Context, the
 * network executor, analytics and stats components and FirebaseRemoteConfig. The constructor and
 * create only keep the module and provider references, so nothing is resolved until get runs. Each
 * get call resolves all seven again and asks the module for a controller. Whether repeated calls
 * share one controller is decided by the module and the providers, not by this class.
 */
package ru.renritec.app.application;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsLogger;
import ru.renritec.app.manager.feed.IsAdultManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubeplayer.player.log.LogEventDispatcher;
import ru.renritec.rutubeplayer.player.stats.RtStatsManager;
import ru.renritec.rutubeplayer.ui.presenter.RenritecAdsController;

@SuppressWarnings("all")
public final class RtModule_ProvidePlayerAdsControllerFactory implements Factory<RenritecAdsController> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<IsAdultManager> isAdultManagerProvider;

  private final Provider<LogEventDispatcher> logEventDispatcherProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<RtStatsManager> statsManagerProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public RtModule_ProvidePlayerAdsControllerFactory(RtModule module,
      Provider<Context> contextProvider, Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<IsAdultManager> isAdultManagerProvider,
      Provider<LogEventDispatcher> logEventDispatcherProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RtStatsManager> statsManagerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    // These asserts check for nulls only when assertions are enabled. Otherwise a null provider
    // goes unnoticed until get dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkExecutorProvider != null;
    this.networkExecutorProvider = networkExecutorProvider;
    assert isAdultManagerProvider != null;
    this.isAdultManagerProvider = isAdultManagerProvider;
    assert logEventDispatcherProvider != null;
    this.logEventDispatcherProvider = logEventDispatcherProvider;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    assert statsManagerProvider != null;
    this.statsManagerProvider = statsManagerProvider;
    assert firebaseRemoteConfigProvider != null;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public RenritecAdsController get() {
    // Arguments are resolved left to right in the module method's parameter order, from Context to
    // FirebaseRemoteConfig. A provider that throws stops the call before any later provider is
    // touched. A null controller from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.providePlayerAdsController(contextProvider.get(), networkExecutorProvider.get(), isAdultManagerProvider.get(), logEventDispatcherProvider.get(), analyticsLoggerProvider.get(), statsManagerProvider.get(), firebaseRemoteConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RenritecAdsController> create(RtModule module,
      Provider<Context> contextProvider, Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<IsAdultManager> isAdultManagerProvider,
      Provider<LogEventDispatcher> logEventDispatcherProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RtStatsManager> statsManagerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    // Each parameter has a distinct provider type, so swapping two arguments fails to compile
    // rather than wiring the wrong dependency into a slot.
    return new RtModule_ProvidePlayerAdsControllerFactory(
        module,
        contextProvider,
        networkExecutorProvider,
        isAdultManagerProvider,
        logEventDispatcherProvider,
        analyticsLoggerProvider,
        statsManagerProvider,
        firebaseRemoteConfigProvider);
  }
}
