/*
 * Supplies a RateManager from RtModule.provideRateManager, fed with Prefs, an AnalyticsManager and
 * a FirebaseRemoteConfig that three providers give on each get(). Nothing is cached here, so every
 * get() runs the module method again.
 */
package ru.renritec.app.application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.prefs.Prefs;
import ru.renritec.app.manager.rate.RateManager;

public final class RtModule_ProvideRateManagerFactory implements Factory<RateManager> {
  private final RtModule module;

  private final Provider<Prefs> prefsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public RtModule_ProvideRateManagerFactory(RtModule module, Provider<Prefs> prefsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public RateManager get() {
    // Prefs is resolved first, then the analytics manager, then remote config, which matches the
    // module method's parameter order. A null RateManager raises NullPointerException with the
    // message given.
    return Preconditions.checkNotNull(module.provideRateManager(prefsProvider.get(), analyticsManagerProvider.get(), firebaseRemoteConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static alternative to the constructor that takes the same four arguments in the same order.
   */
  public static Factory<RateManager> create(RtModule module,
      Provider<Prefs> prefsProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new RtModule_ProvideRateManagerFactory(module, prefsProvider, analyticsManagerProvider, firebaseRemoteConfigProvider);
  }
}
