/*
 * Holds one Dagger Provider for each input of the playlist controller: Context, Prefs, network
 * executor, IsAdultManager, log event dispatcher, analytics logger, ad creative logger, stats
 * manager, launch tracker, VideoJoyCounter, AppConfig and FirebaseRemoteConfig. On get() it asks
 * each provider in that order and passes the results straight to the module. The constructor,
 * create and the module call all list the providers in the same order, so a new input must go at
 * the matching position in all three places.
 */
package ru.renritec.app.application;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.config.AppConfig;
import ru.renritec.app.manager.analytics.AdCreativeInfoLogger;
import ru.renritec.app.manager.analytics.AnalyticsLogger;
import ru.renritec.app.manager.feed.IsAdultManager;
import ru.renritec.app.manager.lauch.LaunchTracker;
import ru.renritec.app.manager.prefs.Prefs;
import ru.renritec.app.manager.rate.VideoJoyCounter;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController;
import ru.renritec.rutubeplayer.player.log.LogEventDispatcher;
import ru.renritec.rutubeplayer.player.stats.RtStatsManager;

/**
 * Supplies RenritecPlayerPlaylistController through provideSimplePlayerFragmentPresenter from twelve
 * inputs. Nothing is kept between calls, so each get() returns whatever the module builds then.
 */
public final class RtModule_ProvideSimplePlayerFragmentPresenterFactory implements Factory<RenritecPlayerPlaylistController> {
  /**
   * The module instance whose method builds the controller; every get() goes through it.
   */
  private final RtModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<IsAdultManager> isAdultManagerProvider;

  private final Provider<LogEventDispatcher> logEventDispatcherProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<AdCreativeInfoLogger> adCreativeInfoLoggerProvider;

  private final Provider<RtStatsManager> statsManagerProvider;

  private final Provider<LaunchTracker> launchTrackerProvider;

  private final Provider<VideoJoyCounter> videoJoyCounterProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public RtModule_ProvideSimplePlayerFragmentPresenterFactory(RtModule module,
      Provider<Context> contextProvider, Provider<Prefs> prefsProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<IsAdultManager> isAdultManagerProvider,
      Provider<LogEventDispatcher> logEventDispatcherProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<AdCreativeInfoLogger> adCreativeInfoLoggerProvider,
      Provider<RtStatsManager> statsManagerProvider,
      Provider<LaunchTracker> launchTrackerProvider,
      Provider<VideoJoyCounter> videoJoyCounterProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    // Fields are assigned as given, with no null check, so a null provider only surfaces as a
    // NullPointerException when get() dereferences it.
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.isAdultManagerProvider = isAdultManagerProvider;
    this.logEventDispatcherProvider = logEventDispatcherProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.adCreativeInfoLoggerProvider = adCreativeInfoLoggerProvider;
    this.statsManagerProvider = statsManagerProvider;
    this.launchTrackerProvider = launchTrackerProvider;
    this.videoJoyCounterProvider = videoJoyCounterProvider;
    this.appConfigProvider = appConfigProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public RenritecPlayerPlaylistController get() {
    // All twelve provider calls happen before the module runs, left to right, so each get()
    // resolves the whole input set. That set includes VideoJoyCounter, whose own module method in
    // this package needs a RateManager and a ForegroundBackgroundTracker. If any provider throws,
    // the providers after it and the module method are skipped. A null controller from the module
    // becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideSimplePlayerFragmentPresenter(contextProvider.get(), prefsProvider.get(), networkExecutorProvider.get(), isAdultManagerProvider.get(), logEventDispatcherProvider.get(), analyticsLoggerProvider.get(), adCreativeInfoLoggerProvider.get(), statsManagerProvider.get(), launchTrackerProvider.get(), videoJoyCounterProvider.get(), appConfigProvider.get(), firebaseRemoteConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RenritecPlayerPlaylistController> create(RtModule module,
      Provider<Context> contextProvider, Provider<Prefs> prefsProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<IsAdultManager> isAdultManagerProvider,
      Provider<LogEventDispatcher> logEventDispatcherProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<AdCreativeInfoLogger> adCreativeInfoLoggerProvider,
      Provider<RtStatsManager> statsManagerProvider,
      Provider<LaunchTracker> launchTrackerProvider,
      Provider<VideoJoyCounter> videoJoyCounterProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    // Builds the factory with the same thirteen arguments as the constructor, in the same order,
    // and exposes it only as Factory<RenritecPlayerPlaylistController>.
    return new RtModule_ProvideSimplePlayerFragmentPresenterFactory(module, contextProvider, prefsProvider, networkExecutorProvider, isAdultManagerProvider, logEventDispatcherProvider, analyticsLoggerProvider, adCreativeInfoLoggerProvider, statsManagerProvider, launchTrackerProvider, videoJoyCounterProvider, appConfigProvider, firebaseRemoteConfigProvider);
  }
}
